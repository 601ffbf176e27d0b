/*
 * Small working replacement for the Umeng feedback SDK and its server, which can't be had here.
 * The form is a dialog; sent feedback is appended to OUTBOX in the app's files folder, which
 * stands in for the server.
 */
package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class UMFeedbackService {

    public static final String OUTBOX = "feedback_outbox.txt";

    public static void openUmengFeedbackSDK(final Activity activity) {
        final EditText content = new EditText(activity);
        content.setHint("Your feedback");
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Feedback")
                .setView(content)
                .setPositiveButton("Send", null)
                .setNegativeButton("Cancel", null)
                .show();
        // Set after show(), so that an empty text keeps the form open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString().trim();
                if (text.isEmpty()) {
                    content.setError("Feedback can't be empty");
                    return;
                }
                try (Writer out = new FileWriter(new File(activity.getFilesDir(), OUTBOX), true)) {
                    out.write(text + "\n");
                } catch (IOException e) {
                    content.setError("Feedback could not be sent");
                    return;
                }
                Toast.makeText(activity, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }
}
