/*
 * Shows a title-less dialog with a yes and a no button before a permission request. Yes only
 * closes the dialog, while no also finishes the hosting activity. Callers attach their follow-up
 * work to the dialog's dismiss and cancel listeners, so either button leads to that work.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvozo.wallpaper.ultrahd.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public Button yesButton;
    public Button noButton;

    public PermissionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                dismiss();

                break;
            case R.id.btn_no:
                activity.finish();
                break;
            default:
                break;
        }
        dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or the window feature cannot be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_dialog);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
