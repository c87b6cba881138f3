/*
 * Shows a dialog with three buttons (file, image, call) and forwards each tap to a caller-supplied
 * SelectorOnClick. A single static instance is shared: createDialog reuses it per owning Activity,
 * and cancel clears it so the next request builds a fresh dialog.
 */
package im.zego.zimexample.util.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.mt.R;

public class SelectorDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared between createDialog and cancel; set to null on cancel so a cancelled dialog is never
     * handed out again.
     */
    private static SelectorDialog customDialog;

    Button btnCall;
    Button buttonFile;
    Button buttonImage;

    public SelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置布局文件
        setContentView(R.layout.selector_dialog_view);
        // The buttons only exist after setContentView, so listeners are wired here rather than in
        // the constructor.
        buttonFile = findViewById(R.id.bt_file);
        buttonFile.setOnClickListener(this);

        buttonImage = findViewById(R.id.bt_image);
        buttonImage.setOnClickListener(this);

        btnCall = findViewById(R.id.bt_call);
        btnCall.setOnClickListener(this);
    }

    @Override
    public void show() {
        synchronized(this) {
            super.show();
        }
    }

    /**
     * May stay null; onClick checks it on every tap, so taps before setClick are simply ignored.
     */
    public SelectorOnClick click;

    public void setClick(SelectorOnClick click) {
        this.click = click;
    }

    @Override
    public void cancel() {
        synchronized(this) {
            super.cancel();
            // Clearing the static under the same lock as super.cancel means the next createDialog
            // call builds a new dialog even for the same Activity.
            customDialog = null;
        }
    }


    /**
     * 创建dialog
     * @return 单例
     */
    public static SelectorDialog createDialog(Activity context) {
        // Until cancel runs, later calls from the same Activity return the same dialog; a call
        // from a different Activity builds a new dialog owned by that Activity.
        if (customDialog == null || customDialog.getOwnerActivity() != context) {
            synchronized (SelectorDialog.class) {
                customDialog = new SelectorDialog(context, 0);
                customDialog.setOwnerActivity(context);
            }
        }

        return customDialog;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a view with any other id does nothing.
        if (v.getId() == R.id.bt_file){
            if (click != null){
                click.onClickFile();
            }

        }else if (v.getId() == R.id.bt_image){
            if (click != null){
                click.onClickImage();
            }

        }else if(v.getId() == R.id.bt_call){

            if (click != null) {
                click.onClickCall();
            }
        }


    }


    public interface SelectorOnClick {

        void onClickFile();

        void onClickImage();

        void onClickCall();
    }

}
