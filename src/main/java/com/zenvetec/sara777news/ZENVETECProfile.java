/*
 * Fills the fields from stored values, and on each press sends the typed name and email through
 * the update call. The same values are stored locally only when the status is true. The number is
 * shown in a plain TextView from USERNAME and is never sent as a change. Only the name is
 * required; the email may be blank and is sent as typed. The server's message is toasted whatever
 * the status.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
 * Profile: shows the saved name, number and email, and sends a changed name and email in the
 * name and email slots of UpdateSendData.
 */
public class ZENVETECProfile extends BaseActivity {

    /**
     * Name and email are editable inputs, while number is a plain TextView that only displays the
     * stored value.
     */
    TextInputEditText name, email;
    TextView number;
    RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        name = findViewById(R.id.profilename);
        number = findViewById(R.id.profilenumber);
        email = findViewById(R.id.profileemail);
        progress = findViewById(R.id.progress);

        // The fields show whatever earlier saves stored under "name" and "useremail".
        name.setText(ShareprefManager.getExamData("name", this));
        number.setText(ShareprefManager.getExamData("USERNAME", this));
        email.setText(ShareprefManager.getExamData("useremail", this));

        AppCompatButton button = findViewById(R.id.updateprofile);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check trims, but the name that is sent and stored is the raw text. For
                // example, " A " passes and keeps its spaces.
                if (name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ZENVETECProfile.this, "Fill Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                progress.setVisibility(View.VISIBLE);
                // The values are captured before the call, so the callback stores exactly what was
                // sent, even if the fields are edited while waiting.
                String newName = name.getText().toString();
                String newEmail = email.getText().toString();
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getExamData("TOKEN", ZENVETECProfile.this);
                String username = ShareprefManager.getExamData("USERNAME", ZENVETECProfile.this);
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), newName, newEmail, "", "", "", "", "", "", "", "", "", "", "", "", ""));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> response) {
                        progress.setVisibility(View.GONE);
                        if (response.body().isStatus()) {
                            // Storage is written only after the server accepts. On a false status
                            // the fields still show the unsaved text, but storage keeps the old
                            // values.
                            ShareprefManager.setExamData("name", newName, ZENVETECProfile.this);
                            ShareprefManager.setExamData("useremail", newEmail, ZENVETECProfile.this);
                        }
                        Toast.makeText(ZENVETECProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECProfile.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
