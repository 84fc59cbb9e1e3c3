/*
 * Checks four conditions in order (old, new and confirm are not empty, then confirm equals new)
 * and sends the change only when all of them hold. The request reuses the shared update call. It
 * carries the stored username and token, the subdomain, thirteen empty strings, and then the old
 * and new password as the last two slots. The server's message is shown whatever the outcome. The
 * screen closes only on a true status, so a refused change leaves the typed fields in place for a
 * retry.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.UpdateSendData;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.UpdateResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change password: the old and the new password go in the password and npassword slots of
 * UpdateSendData, and the server checks the old one. The screen closes after a change.
 */
public class ZENVETECPassword extends BaseActivity {

    /**
     * The three inputs are fields because the click listener reads them at press time.
     */
    TextInputEditText opassword, npassword, cpassword;
    RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        opassword = findViewById(R.id.opassword);
        npassword = findViewById(R.id.npassword);
        cpassword = findViewById(R.id.cpassword);
        progress = findViewById(R.id.progress);

        AppCompatButton button = findViewById(R.id.changepassword);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opassword.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECPassword.this, "Fill Old Password", Toast.LENGTH_SHORT).show();
                } else if (npassword.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECPassword.this, "Fill New Password", Toast.LENGTH_SHORT).show();
                } else if (cpassword.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECPassword.this, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (!cpassword.getText().toString().equals(npassword.getText().toString())) {
                    Toast.makeText(ZENVETECPassword.this, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                } else {
                    progress.setVisibility(View.VISIBLE);
                    api api = RetrofitClient.getRetrofit().create(api.class);
                    // The token and username were stored by login or registration and are read
                    // fresh on each press.
                    String token = ShareprefManager.getExamData("TOKEN", ZENVETECPassword.this);
                    String username = ShareprefManager.getExamData("USERNAME", ZENVETECPassword.this);
                    // The slots this screen does not use are sent as empty strings, so the only
                    // values it supplies are the two passwords.
                    Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "", "", "", "", "", opassword.getText().toString(), npassword.getText().toString()));
                    call.enqueue(new Callback<UpdateResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> response) {
                            progress.setVisibility(View.GONE);
                            // The message is shown before the status check, so the user sees it
                            // whether or not the screen closes.
                            Toast.makeText(ZENVETECPassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateResponse> call, Throwable t) {
                            progress.setVisibility(View.GONE);
                            Toast.makeText(ZENVETECPassword.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
