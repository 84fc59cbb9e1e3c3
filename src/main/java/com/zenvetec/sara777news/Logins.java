/*
 * On every start the screen redirects away when a TOKEN is stored, so it only stays up for
 * signed-out users. onCreate creates a high-priority notification channel, subscribes to the
 * matching messaging topic, fetches the instance token into tokens, and asks the server for a
 * support number before the support link does anything. The forgot-password flow shows card_login1
 * over the dimmed form, validates a 10-digit number, and calls HandleForget; success or the cancel
 * icon hides the card again. Every server call is an asynchronous Retrofit call whose outcome
 * arrives on a callback on the main thread.
 */
package com.zenvetec.sara777news;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.Forget_Response;
import com.zenvetec.sara777news.model.Forget_SendData;
import com.zenvetec.sara777news.model.LoginResponse;
import com.zenvetec.sara777news.model.Login_SendData;
import com.zenvetec.sara777news.model.RegistrationResponse;
import com.zenvetec.sara777news.model.TransferSendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone-number entry screen. A registered number goes on to ZENVETECLogin, while an unregistered
 * number or a network failure goes to registration in ZENVETECMainActivity. It also wires a WhatsApp
 * support link and a forgot-password card.
 */
public class Logins extends BaseActivity {

    /**
     * first is the main form, dimmed to 0.3 alpha while card_login1, the forgot-password card, is
     * shown.
     */
    RelativeLayout first;
    CardView card_login1;
    EditText registerNumber,num_input,num_input2,npassword,cpassword;
    TextView change_num,resend_btn;
    /**
     * tokens stays null until the instance-id task completes successfully.
     */
    String verificationId,tokens;
    ProgressBar progressBar;
    LinearLayout whatsapp;
    RelativeLayout progress;
    int i = 0;

    /**
     * Runs on every start, not only creation, so coming back here after signing in elsewhere also
     * redirects. A stored token goes to LanguageActivity when no language flag is saved, else to
     * the main screen; CLEAR_TASK empties the back stack. An empty token keeps this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String token = ShareprefManager.getExamData("TOKEN", this);
        String langSelected = ShareprefManager.getExamData("language_selected", this);
        if (!TextUtils.isEmpty(token)) {
            Intent intent;
            if (TextUtils.isEmpty(langSelected)) {
                intent = new Intent(Logins.this, LanguageActivity.class);
            } else {
                intent = new Intent(Logins.this, ZENVETECMain_Screen.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving: Yes finishes, No dismisses, and
        // setCancelable lets a tap outside dismiss too.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);
        builder.setView(dialogView);
        AppCompatButton btnYes = dialogView.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.btn_no);
        // The dialog is created before the listeners because they capture it.
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logins);
        progress    = findViewById(R.id.progress);
        num_input   = findViewById(R.id.num_input);
        whatsapp    = findViewById(R.id.whatsapp);
        AppCompatButton send_otp_btn = findViewById(R.id.send_otp_btn);
        first       = findViewById(R.id.first);
        registerNumber = findViewById(R.id.registernumber);
        card_login1 = findViewById(R.id.card_login1);
        num_input2  = findViewById(R.id.num_input2);
        // Notification channels exist only from API 26; the channel id matches the topic
        // subscribed below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "gama567",
                    "High Priority Notifications",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("This channel is used for high-priority notifications.");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds: wait 100, vibrate 200, wait
            // 300, vibrate 400, wait 500.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("gama567");
        // The token arrives later through the listener; on failure it is only logged and tokens
        // stays null.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.d("device id is", task.getException().toString());
                }else{
                    tokens = task.getResult().getToken();
                }
            }
        });
        send_otp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is shown first and hidden on each failing branch; login shows it
                // again itself.
                progress.setVisibility(View.VISIBLE);
                if (num_input.getText().toString().isEmpty()) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Logins.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                }else if(num_input.getText().toString().length() != 10){
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Logins.this,"Invalid Registered Number ",Toast.LENGTH_SHORT).show();
                }else {
                    login();
                }
            }
        });
        TextView goRegister=findViewById(R.id.goregister);
        goRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Logins.this,ZENVETECMainActivity.class);
                startActivity(intent);
            }
        });
        // Asks for the support number with only the subdomain filled in. Until a true status
        // arrives, whatsapp has no click listener, so taps do nothing; a failure shows a
        // no-connection toast.
        api api2 = RetrofitClient.getRetrofit().create(api.class);
        Call<RegistrationResponse> call2 = api2.WHATSAPP(
                new TransferSendData("",
                        "",
                        getString(R.string.subdomain),
                        "",""));
        call2.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                if (response.body() != null && response.body().isStatus()) {
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent sendIntent;
                                // The response message is used as the phone number, and the
                                // greeting is URL-encoded as UTF-8, so spaces become "+".
                                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hello I want support", "UTF-8"));
                                sendIntent = new Intent("android.intent.action.VIEW", uri);
                                PackageManager pm = getPackageManager();
                                // Prefers the consumer package and otherwise targets the business
                                // package without checking it.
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
                Toast.makeText(Logins.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
        TextView forgot=findViewById(R.id.forgot);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the card dims the form and disables both number fields; cancel reverses
                // this and clears registerNumber.
                card_login1.setVisibility(View.VISIBLE);
                first.setAlpha(0.3f);
                num_input.setEnabled(false);
                num_input2.setEnabled(false);
            }
        });
        ImageView cancel=findViewById(R.id.cancell);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_login1.setVisibility(View.GONE);
                registerNumber.setText("");
                first.setAlpha(1);
                num_input.setClickable(true);
                num_input.setEnabled(true);
                num_input2.setClickable(true);
                num_input2.setEnabled(true);
            }
        });
        Button sendNumber = findViewById(R.id.sendnumber);
        sendNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a 10-character number starts step "0".
                if(registerNumber.getText().toString().length() != 10){
                    Toast.makeText(Logins.this,"Invalid Registered Number ",Toast.LENGTH_SHORT).show();
                }else{
                    HandleForget("0");
                }
            }
        });
    }

    /**
     * Step "0" sends just the number with an empty password; any other step also sends npassword's
     * text. On success step "0" only hides the card, leaving the form dimmed and disabled, while
     * other steps also restore the form and clear the number. The server message is shown either
     * way.
     */
    private void HandleForget(String step) {
        api api2 = RetrofitClient.getRetrofit().create(api.class);
        Call<Forget_Response> call2;
        if (step == "0") {
            call2 = api2.FORGET_RESPONSE_CALL(new Forget_SendData(
                    "",
                    registerNumber.getText().toString(),
                    "",
                    getString(R.string.subdomain)
            ));
        } else {
            call2 = api2.FORGET_RESPONSE_CALL(new Forget_SendData(
                    npassword.getText().toString(),
                    registerNumber.getText().toString(),
                    "",
                    getString(R.string.subdomain)
            ));
        }
        call2.enqueue(new Callback<Forget_Response>() {
            @Override
            public void onResponse(Call<Forget_Response> call, Response<Forget_Response> response) {
                if (response.body() != null && response.body().isStatus()) {
                    if (step == "0") {
                        card_login1.setVisibility(View.GONE);
                    } else {
                        card_login1.setVisibility(View.GONE);
                        registerNumber.setText("");
                        first.setAlpha(1);
                        num_input.setClickable(true);
                        num_input.setEnabled(true);
                        num_input2.setClickable(true);
                        num_input2.setEnabled(true);
                    }
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    // Without a body the HTTP status message is shown instead.
                    Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<Forget_Response> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the trimmed number with two empty fields. Only a body with a true status leads to
     * ZENVETECLogin; a false status, a missing body or a network failure all lead to registration
     * in ZENVETECMainActivity. The untrimmed text is passed on as "number", and the spinner is
     * hidden on every outcome.
     */
    private void login() {
        progress.setVisibility(View.VISIBLE);
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        getString(R.string.subdomain);
        Call<LoginResponse> call1 = api1.LOGIN_CHECK(new Login_SendData(
                num_input.getText().toString().trim(),
                "",
                ""));
        call1.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.body() != null && response.body().isStatus()) {
                    Intent resultIntent = new Intent(Logins.this, ZENVETECLogin.class);
                    resultIntent.putExtra("number", num_input.getText().toString());
                    startActivity(resultIntent);
                } else {
                    Intent resultIntent = new Intent(Logins.this, ZENVETECMainActivity.class);
                    resultIntent.putExtra("number", num_input.getText().toString());
                    startActivity(resultIntent);
                }
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Intent resultIntent = new Intent(Logins.this, ZENVETECMainActivity.class);
                resultIntent.putExtra("number", num_input.getText().toString());
                startActivity(resultIntent);
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false;
     * the returned info itself is ignored.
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
