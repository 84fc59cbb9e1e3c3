/*
 * Runs a two-step password reset for a registered phone number and offers a WhatsApp contact link.
 * The first form checks the number and calls HandleForget with step "0", which posts it to the
 * forget endpoint. On success the second form appears, and its verify button, wired inside
 * HandleForget, checks the code and the matching passwords before step "1" posts code, number and
 * new password. Both steps share the progress overlay, which is shown before each request and
 * hidden in its callbacks. Separately, onCreate asks the server for a contact number and only then
 * makes the WhatsApp text clickable.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.Forget_Response;
import com.zenvetec.sara777news.model.Forget_SendData;
import com.zenvetec.sara777news.model.RegistrationResponse;
import com.zenvetec.sara777news.model.TransferSendData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mainforget extends AppCompatActivity {

    /**
     * card_login1 holds the phone-number form; card_login2 holds the code and new-password form;
     * progress is the overlay shown while a request is in flight.
     */
    RelativeLayout card_login1,card_login2,progress;
    TextInputEditText otp,npassword,registerNumber,cpassword;
    TextView whatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainforget);

        card_login1=findViewById(R.id.card_login1);
        // card_login2 is bound to the view with id card_login, not card_login2.
        card_login2=findViewById(R.id.card_login);
        otp=findViewById(R.id.otp_num);
        whatsapp=findViewById(R.id.whatsapp);

        progress=findViewById(R.id.progress);
        npassword=findViewById(R.id.npassword);
        cpassword=findViewById(R.id.cpassword);
        registerNumber=findViewById(R.id.registernumber);

        // backToLogin is the field declared after onCreate.
        backToLogin=findViewById(R.id.backlog);
        backToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Mainforget.this, ZENVETECLogin.class);
                // Clear the back stack
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Start the other activity
                startActivity(intent);
            }
        });

        AppCompatButton button = findViewById(R.id.sendnumber);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input gets its own message before the length check runs.
                if (registerNumber.getText().toString().isEmpty()){
                    Toast.makeText(Mainforget.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                }
                else if (registerNumber.getText().toString().length()!=10){
                    Toast.makeText(Mainforget.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                }else {
                    // The overlay stays visible until onResponse or onFailure hides it.
                    progress.setVisibility(View.VISIBLE);
                    HandleForget("0");
                }
            }

            // HandleForget is declared inside the anonymous listener, so only this listener and
            // the verify listener it installs can call it. The step value decides both the request
            // body and what a successful reply does.
            private void HandleForget(String step) {

                api api = RetrofitClient.getRetrofit().create(api.class);
                Call<Forget_Response> call;
                // For step "0", only the number and the subdomain resource are sent; the password
                // and code slots go as empty strings.
                if (step == "0"){

                    call = api.FORGET_RESPONSE_CALL(new Forget_SendData("", registerNumber.getText().toString(), "",getString(R.string.subdomain)));

                }else{
                    // This branch sends the full reset, with new password, number and code, and a
                    // fixed last argument in place of the subdomain resource.
                    call = api.FORGET_RESPONSE_CALL(new Forget_SendData(npassword.getText().toString(), registerNumber.getText().toString(), otp.getText().toString(),"Smartech"));
                }
                call.enqueue(new Callback<Forget_Response>() {
                    @Override
                    public void onResponse(@NonNull Call<Forget_Response> call, @NonNull Response<Forget_Response> response) {
                        // A reply counts as success only when a body arrived and its status flag
                        // is true.
                        if (response.body() != null && response.body().isStatus()) {

                            // After step "0" succeeds, the forms swap and the code and password
                            // fields are emptied so the second form starts blank.
                            if (step.equals("0")){
                                card_login1.setVisibility(View.GONE);
                                card_login2.setVisibility(View.VISIBLE);
                                otp.setText("");
                                npassword.setText("");
                                cpassword.setText("");
                            }else{
                                // After the reset succeeds, hide both forms, clear every field,
                                // including the number, and open Login.
                                card_login1.setVisibility(View.GONE);
                                card_login2.setVisibility(View.GONE);
                                otp.setText("");
                                registerNumber.setText("");
                                npassword.setText("");
                                cpassword.setText("");
                                // Unlike the back link, this intent sets no flags.
                                startActivity(new Intent(Mainforget.this, ZENVETECLogin.class));
                            }

                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else {

                            // When the body is null, for example on an HTTP error, the HTTP status
                            // message is shown in its place.
                            Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
                        }

                        // This runs after both branches, so the overlay is hidden on every reply,
                        // success or not.
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Forget_Response> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(Mainforget.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                });
                // The verify listener is attached only when HandleForget runs, so the verify
                // button does nothing until a first send attempt; each later call sets a new
                // listener in place of the old one.
                AppCompatButton button = findViewById(R.id.verifynumber);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The code must be exactly 4 characters; the length counts the field's
                        // current text.
                        if (otp.length() != 4) {
                            Toast.makeText(Mainforget.this, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                        }
                        else if (npassword.getText().toString().isEmpty()){
                            Toast.makeText(Mainforget.this, "Fill New Password", Toast.LENGTH_SHORT).show();
                        }
                        else if (cpassword.getText().toString().isEmpty()){
                            Toast.makeText(Mainforget.this, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                        }
                        else if(!cpassword.getText().toString().equals(npassword.getText().toString())){
                            Toast.makeText(Mainforget.this, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            progress.setVisibility(View.VISIBLE);
                            HandleForget("1");
                        }
                    }
                });
            }
        });

        // The contact lookup runs once per onCreate, independent of the reset flow.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<RegistrationResponse> call = apis.WHATSAPP(new TransferSendData("","",getString(R.string.subdomain),"",""));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, final Response<RegistrationResponse> response) {
                // The click listener is attached only on a successful reply; otherwise tapping the
                // WhatsApp text does nothing.
                if (response.body() != null && response.body().isStatus()){
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The reply's message field is used as the phone number in the
                                // link. Encoding "Hii" as UTF-8 cannot fail, because UTF-8 is
                                // always supported, so the catch exists only for the checked
                                // exception.
                                String url = "https://api.whatsapp.com/send?phone=" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hii", "UTF-8");
                                Uri uri = Uri.parse(url);
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                                // specify the WhatsApp app to use
                                PackageManager pm = getPackageManager();
                                // The standard WhatsApp package is used when installed; otherwise
                                // the intent targets the business package without a separate
                                // install check.
                                if (isAppInstalled("com.whatsapp", pm)) {
                                    sendIntent.setPackage("com.whatsapp");
                                    startActivity(sendIntent);
                                } else {
                                    sendIntent.setPackage("com.whatsapp.w4b");
                                    startActivity(sendIntent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                // After a failure, the WhatsApp text stays without a listener.
                Toast.makeText(Mainforget.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }


        });

    }
    /**
     * backToLogin is assigned in onCreate and opens Login in a cleared task.
     */
    TextView backToLogin;


    /**
     * Reports whether a package is installed by asking for its info: getPackageInfo throws
     * NameNotFoundException when the package is absent, which maps to false.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
