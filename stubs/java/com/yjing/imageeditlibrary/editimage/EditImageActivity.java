/*
 * Plain stand-in for the yjing image editor's EditImageActivity (an image editor is not rebuilt and
 * the library is not served by the registry): it hands the photo in "file_path" straight back,
 * unedited ("image_is_edit" false, "save_file_path" the same file).
 */
package com.yjing.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EditImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra("save_file_path", getIntent().getStringExtra("file_path"))
                .putExtra("image_is_edit", false));
        finish();
    }
}
