/*
 * Checks the typed number and password locally, then sends them with the subdomain string to the
 * login call and routes on the answer. The progress overlay is shown before the request and hidden
 * in both callbacks. On a true status the token and number are stored, and the next screen depends
 * on whether a language has already been saved. A false status shows the server's message, and a
 * failed request shows a connection notice.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.LoginResponse;
import com.zenvetec.sara777news.model.Login_SendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password login for a registered number (the "number" extra, or typed when opened without it).
 * On success the token and number are saved and the user goes on as Logins.onStart would.
 */
public class ZENVETECLogin extends BaseActivity {

    /**
     * These are fields because the click listener and the login callback read them after onCreate
     * has returned.
     */
    TextInputEditText number, password;
    RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenvetec_login);
        number   = findViewById(R.id.number);
        password = findViewById(R.id.password);
        progress = findViewById(R.id.progress);
        // When the extra is missing, setText gets null and the field starts empty.
        number.setText(getIntent().getStringExtra("number"));
        TextView forgot = findViewById(R.id.forgot);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZENVETECLogin.this, Mainforget.class));
            }
        });
        AppCompatButton login = findViewById(R.id.login_btn);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, and it must be exactly ten. For example, "98765"
                // fails here, while any ten characters pass and are left to the server.
                if (number.getText().toString().length() != 10) {
                    Toast.makeText(ZENVETECLogin.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECLogin.this, "Fill Password", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
    }

    private void login() {
        progress.setVisibility(View.VISIBLE);
        // Each press makes a new service proxy; RetrofitClient builds a new Retrofit only when
        // none exists yet or the base URL has changed.
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        Call<LoginResponse> call = api1.LOGIN_CHECK(new Login_SendData(
                number.getText().toString(),
                password.getText().toString(),
                getString(R.string.subdomain)));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progress.setVisibility(View.GONE);
                if (response.body().isStatus()) {
                    ShareprefManager.setExamData("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                    // USERNAME holds the typed number, which the other screens send together with
                    // the token.
                    ShareprefManager.setExamData("USERNAME", number.getText().toString(), ZENVETECLogin.this);
                    String langSelected = ShareprefManager.getExamData("language_selected", ZENVETECLogin.this);
                    Intent intent;
                    // A null or an empty value both mean no language has been chosen, so the
                    // language screen opens first.
                    if (langSelected == null || langSelected.isEmpty()) {
                        intent = new Intent(ZENVETECLogin.this, LanguageActivity.class);
                    } else {
                        intent = new Intent(ZENVETECLogin.this, ZENVETECMain_Screen.class);
                    }
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // back from the next screen leaves the app instead of returning to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(ZENVETECLogin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(ZENVETECLogin.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
