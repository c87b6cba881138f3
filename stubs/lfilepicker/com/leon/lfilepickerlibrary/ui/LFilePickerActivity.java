/*
 * Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary): lists a folder, opens
 * sub-folders on tap, and returns a tapped file's path in the "paths" extra.
 */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LFilePickerActivity extends Activity {
    public static final String EXTRA_START_PATH = "startPath";
    public static final String EXTRA_IS_GREATER = "isGreater";
    public static final String EXTRA_FILE_SIZE = "fileSize";
    public static final String EXTRA_MULTI_MODE = "multiMode";
    private final List<File> mFiles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private File mDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = mFiles.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                // The tapped file ends the screen at once even when multi mode was asked for,
                // since this stub never reads EXTRA_MULTI_MODE; the library in multi mode lets
                // several files be checked before they are confirmed.
                Intent data = new Intent();
                data.putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(file.getAbsolutePath())));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
        String start = getIntent().getStringExtra(EXTRA_START_PATH);
        show(new File(start == null ? "/" : start));
    }

    @Override
    public void onBackPressed() {
        File parent = mDir == null ? null : mDir.getParentFile();
        if (parent != null && parent.canRead()) {
            show(parent);
        } else {
            super.onBackPressed();
        }
    }

    private void show(File dir) {
        mDir = dir;
        setTitle(dir.getAbsolutePath());
        boolean greater = getIntent().getBooleanExtra(EXTRA_IS_GREATER, true);
        long size = getIntent().getLongExtra(EXTRA_FILE_SIZE, 0);
        mFiles.clear();
        mAdapter.clear();
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory() || size <= 0 || (greater ? file.length() > size : file.length() < size)) {
                mFiles.add(file);
                mAdapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }
}
