/*
 * Builds and configures a themed Android dialog from either a layout resource or a ready view. The
 * nested Builder stores per-view settings in SparseArrays keyed by view id: text, visibility,
 * image URL, click listener, RecyclerView layout manager and adapter, and progress maximum.
 * create() makes the dialog, sets its content and window attributes, and only then replays each
 * stored setting through the dialog's own id-based setters, because those find views with
 * findViewById on the content. After replaying, each array is cleared, so a second create() on the
 * same Builder keeps layout, style, gravity and cancel flags but drops the per-view settings.
 */
package com.android.mt.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.utils.GlideUtils;

import java.util.HashMap;

public class CustomDialog extends Dialog {

    /**
     * Free-form tag kept for callers through getType and setType; nothing in this class reads it.
     */
    private int type;
    /**
     * Last view passed to setContentView, handed to click listeners; it stays null when the
     * Builder had neither a layout id nor a root view.
     */
    private View contentView;

    /**
     * Private, so instances come only from Builder.create(), which passes the chosen theme style.
     */
    private CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void setContentView(@NonNull View view) {
        // Overridden so the content view is remembered for the callbacks set up in
        // setDialogOnClick.
        super.setContentView(view);
        contentView = view;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets text on the TextView with this id. Id 0, a missing view, a view that is not a TextView,
     * and null or empty text are all ignored, so passing an empty string leaves the layout's text
     * in place instead of clearing it.
     */
    public void setText(@IdRes int textId, CharSequence text) {
        if (textId == 0) {
            return;
        }
        View view = findViewById(textId);
        if (view != null && view instanceof TextView && !TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Applies a View visibility constant (VISIBLE, INVISIBLE or GONE) to the view with this id; id
     * 0 or a missing view does nothing.
     */
    public void setVisibility(@IdRes int id, int visibility) {
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Loads strUrl into the ImageView with this id through GlideUtils.loadImage; id 0, a missing
     * view or a view that is not an ImageView does nothing.
     */
    public void loadImage(@IdRes int id, int error, String strUrl){
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if(view != null && view instanceof ImageView){
            ImageView imageView = (ImageView) view;
            GlideUtils.loadImage(getContext(), strUrl, imageView);
        }
    }

    public void setDialogOnClick(@IdRes int id, DialogClickListener dialogClickListener){
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener type is checked on each click: a DialogClickListener2 gets its
                    // three-argument method with this dialog, any other listener gets the
                    // two-argument one. In both, the last argument is the clicked view v.
                    if (dialogClickListener instanceof DialogClickListener2) {
                        ((DialogClickListener2) dialogClickListener).onDialogClick(CustomDialog.this, contentView, v);
                    } else {
                        dialogClickListener.onDialogClick(contentView, v);
                    }
                }
            });
        }
    }

    /**
     * Sets the layout manager before the adapter on the RecyclerView with this id; id 0, a missing
     * view or another view type is skipped.
     */
    public void setRecycleViewAdapter(@IdRes int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if(view != null && view instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Private, so a progress maximum is set only through Builder.initProgress during create(); id
     * 0 and non-ProgressBar views are skipped.
     */
    private void initProgress(@IdRes int id, int max){
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if (view != null && view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            progressBar.setMax(max);
        }
    }

    /**
     * Updates current progress after the dialog is built; for example, with a maximum of 100 from
     * the Builder, setProgress(id, 40) fills 40% of the bar.
     */
    public void setProgress(@IdRes int id, int progress){
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if (view != null && view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            progressBar.setProgress(progress);
        }
    }

    public interface DialogClickListener{
        void onDialogClick(View contentView, View dialogRootView);
    }

    public interface DialogClickListener2 extends DialogClickListener{
        void onDialogClick(Dialog dialog, View contentView, View dialogRootView);
    }

    /**
     * Returns the view with this id cast to whatever type the caller assigns it to; an unknown id
     * gives null, and a wrong type fails with ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("NullableProblems")
    public <T extends View> T getView(@IdRes int id){
        return findViewById(id);
    }

    /**
     * Builder for CustomDialog
     */
    public static class Builder {

        private Context context;
        /**
         * Layout resource to inflate; 0 means rootView is used instead.
         */
        private int layoutId;
        private View rootView;
        /**
         * 0 centers the window; any other value places it at the bottom, as decided in create().
         */
        private int gravity;
        /**
         * Each per-view array is created by its first setter and stays null if never used, which
         * create() treats as nothing to apply. Putting the same id twice keeps only the later
         * value.
         */
        private SparseArray<CharSequence> textArray;
        private SparseArray<Integer> viewArray;
        /**
         * View id to a one-entry map from the error value to the image URL.
         */
        private SparseArray<SparseArray<String>> imageArray;
        private SparseArray<DialogClickListener> listenerArray;
        /**
         * View id to a one-entry map from layout manager to adapter.
         */
        private SparseArray<HashMap<RecyclerView.LayoutManager, RecyclerView.Adapter>> adapterArray;
        private SparseArray<Integer> progressArray;
        private boolean cancelable = true;
        private boolean cancelOnOutside = false;
        /**
         * Theme passed to the Dialog constructor unless setStyle replaces it.
         */
        private int style = R.style.MyDialog;

        /**
         * @param context
         * @param layoutId R.layout
         */
        public Builder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        /**
         * This content view is used only because layoutId stays 0 with this constructor; create()
         * prefers a layout id when one is set.
         */
        public Builder(Context context, View rootView) {
            this.context = context;
            this.rootView = rootView;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setText(@IdRes int textId, CharSequence text) {
            if (textArray == null) {
                textArray = new SparseArray<>();
            }
            textArray.put(textId, text);
            return this;
        }

        public Builder setVisibility(@IdRes int id, int setVisibility){
            if (viewArray == null) {
                viewArray = new SparseArray<>();
            }
            viewArray.put(id, setVisibility);
            return this;
        }

        /**
         * Keeps one error and URL pair per view id; calling again for the same id replaces the
         * pair.
         */
        public Builder loadImage(@IdRes int id, int error, String strUrl){
            if(imageArray == null){
                imageArray = new SparseArray<>();
            }
            SparseArray<String> sparseArray = new SparseArray<>(1);
            sparseArray.put(error, strUrl);
            imageArray.put(id, sparseArray);
            return this;
        }

        public Builder setClick(@IdRes int id, DialogClickListener dialogClickListener) {
            if (listenerArray == null) {
                listenerArray = new SparseArray<>();
            }
            listenerArray.put(id, dialogClickListener);
            return this;
        }

        /**
         * Stored in the same array as plain listeners; the dialog tells the two kinds apart with
         * instanceof at click time.
         */
        public Builder setClick(@IdRes int id, DialogClickListener2 dialogClickListener){
            if (listenerArray == null) {
                listenerArray = new SparseArray<>();
            }
            listenerArray.put(id, dialogClickListener);
            return this;
        }

        /**
         * Gives one listener to every listed id; with no ids it only creates the array.
         */
        public Builder setClick(DialogClickListener dialogClickListener, @IdRes int... id) {
            if (listenerArray == null) {
                listenerArray = new SparseArray<>();
            }
            for (int i = 0; i < id.length; i++) {
                listenerArray.put(id[i], dialogClickListener);
            }
            return this;
        }

        public Builder setClick(DialogClickListener2 dialogClickListener, @IdRes int... id){
            if (listenerArray == null) {
                listenerArray = new SparseArray<>();
            }
            for (int i = 0; i < id.length; i++) {
                listenerArray.put(id[i], dialogClickListener);
            }
            return this;
        }

        /**
         * Only one layout manager and adapter pair is kept per id; a later call for the same id
         * replaces it.
         */
        public Builder setRecycleViewAdapter(@IdRes int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter){
            if (adapterArray == null) {
                adapterArray = new SparseArray<>();
            }
            HashMap<RecyclerView.LayoutManager, RecyclerView.Adapter> hashMap = new HashMap<>(1);
            hashMap.put(layoutManager, adapter);
            adapterArray.put(id, hashMap);
            return this;
        }

        public Builder initProgress(@IdRes int id, int max){
            if(progressArray == null){
                progressArray = new SparseArray<>();
            }
            progressArray.put(id, max);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * Sets the theme style used for the dialog window.
         *
         * @param style
         * @return this builder
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public CustomDialog create() {
            // No dismiss listener is attached on this path.
            return create(null);
        }

        public CustomDialog create(DialogInterface.OnDismissListener onDismissListener) {
            CustomDialog customDialog = new CustomDialog(context, style);
            customDialog.setCancelable(cancelable);
            customDialog.setCanceledOnTouchOutside(cancelOnOutside);
            // A layout id takes precedence over rootView; with neither, the dialog has no content
            // and every later per-id setter finds nothing.
            if (layoutId != 0) {
                // Inflated with a null parent, so the layout's own root becomes the dialog's
                // content view.
                View view = customDialog.getLayoutInflater().inflate(layoutId, null);
                customDialog.setContentView(view);
            } else if (rootView != null) {
                customDialog.setContentView(rootView);
            }
            if (onDismissListener != null) {
                customDialog.setOnDismissListener(onDismissListener);
            }
            Window window = customDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Any nonzero gravity, such as Gravity.TOP (48), still yields BOTTOM; only the default
            // 0 centers the dialog.
            if (gravity == 0) {
                attributes.gravity = Gravity.CENTER;
            } else {
                attributes.gravity = Gravity.BOTTOM;
            }
            // Full screen width with height sized to the content.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            // Settings are replayed only after setContentView so findViewById can see the views;
            // visibility comes after text, so a hidden view still receives its text.
            setDialogText(customDialog);
            setVisibility(customDialog);
            loadDialogImage(customDialog);
            setDialogClick(customDialog);
            setDialogRecycleViewAdapter(customDialog);
            initialogProgress(customDialog);
            return customDialog;
        }

        private void setDialogText(CustomDialog customDialog) {
            if (textArray == null) {
                return;
            }
            for (int i = 0; i < textArray.size(); i++) {
                int id = textArray.keyAt(i);
                customDialog.setText(id, textArray.get(id));
            }
            // Cleared so a later create() on this Builder does not reapply the texts.
            textArray.clear();
        }

        private void setVisibility(CustomDialog customDialog){
            if (viewArray == null) {
                return;
            }
            for (int i = 0; i < viewArray.size(); i++) {
                int id = viewArray.keyAt(i);
                customDialog.setVisibility(id, viewArray.get(id));
            }
            viewArray.clear();
        }

        private void loadDialogImage(CustomDialog customDialog){
            if(imageArray == null){
                return;
            }
            for (int i=0;i<imageArray.size(); i++){
                int id = imageArray.keyAt(i);
                SparseArray<String> sparseArray = imageArray.get(id);
                // The inner map holds a single pair, so this loop runs once per id.
                for (int y=0; y<sparseArray.size(); y++){
                    int error = sparseArray.keyAt(y);
                    customDialog.loadImage(id, error, sparseArray.get(error));
                }
            }
            imageArray.clear();
        }

        private void setDialogClick(CustomDialog alerDialog) {
            if (listenerArray == null) {
                return;
            }
            for (int i = 0; i < listenerArray.size(); i++) {
                int id = listenerArray.keyAt(i);
                alerDialog.setDialogOnClick(id, listenerArray.get(id));
            }
            // Cleared like the other arrays, so listeners are attached to only the first dialog
            // this Builder creates.
            listenerArray.clear();
        }

        private void setDialogRecycleViewAdapter(CustomDialog alerDialog){
            if(adapterArray == null){
                return;
            }
            for (int i=0;i<adapterArray.size(); i++){
                int id = adapterArray.keyAt(i);
                HashMap<RecyclerView.LayoutManager, RecyclerView.Adapter> hashMap = adapterArray.get(id);
                // Each stored map has one entry, so each RecyclerView is configured once.
                for (RecyclerView.LayoutManager layoutManager : hashMap.keySet()){
                    alerDialog.setRecycleViewAdapter(id, layoutManager, hashMap.get(layoutManager));
                }
            }
            adapterArray.clear();
        }

        private void initialogProgress(CustomDialog alerDialog){
            if(progressArray == null){
                return;
            }
            for (int i=0;i<progressArray.size(); i++){
                int id = progressArray.keyAt(i);
                // Sets only each ProgressBar's maximum; current progress is left to the dialog's
                // setProgress.
                alerDialog.initProgress(id, progressArray.get(id));
            }
            progressArray.clear();
        }
    }
}
