/*
 * Settings screen with three notification switches, each mirrored in shared preferences and sent
 * to the server, plus shortcut tiles to other screens. For each switch, the stored value is read
 * first, and the switch is checked when it is "1". Only afterwards is the listener attached, so
 * restoring the state does not send a request. Each toggle stores "1" or "0" under its own key and
 * posts an UpdateSendData with the username and token from preferences. The value sits in an
 * argument slot set aside for that switch.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.UpdateSendData;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.UpdateResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification extends BaseActivity {
    /**
     * The three switches map to the keys mainnotification, galinotification and
     * starlinenotification.
     */
    SwitchCompat switchButton, switchButton2, switchButton3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);
        // Each tile opens its screen with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the
        // task is brought forward and the activities above it are removed.
        RelativeLayout b1=findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b3=findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b4=findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b2=findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Home, unlike the tiles, starts the main screen in a new, cleared task.
        CardView home=findViewById(R.id.homme);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this,
                        ZENVETECMain_Screen.class);
                // Clear the back stack
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Start the other activity
                startActivity(intent);

            }
        });

        switchButton = findViewById(R.id.switchButton);
        switchButton2 = findViewById(R.id.switchButton2);
        switchButton3 = findViewById(R.id.switchButton3);

        // A missing or empty value, or anything other than "1", leaves the switch in its layout
        // default.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("mainnotification",this))){
            if (ShareprefManager.getExamData("mainnotification",this).equals("1")){
                switchButton.setChecked(true);
            }

        }

        // Attached after the restore above, so only user changes (or later setChecked calls) reach
        // the server.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                // buttonView.isChecked() matches the isChecked argument here.
                if (buttonView.isChecked()) {
                    results = "1";
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results="0";                }
                // The preference is written before the request, so it keeps the new value even
                // when the server call fails.
                ShareprefManager.setExamData("mainnotification",results,Notification.this);



                api api = RetrofitClient.getRetrofit().create(api.class);
                // Token and username come from preferences; if either is missing, the request goes
                // out without it and the server's reply decides what happens.
                String token=ShareprefManager.getExamData("TOKEN",Notification.this);
                String username=ShareprefManager.getExamData("USERNAME",Notification.this);

                // Of the 18 arguments, results is the 14th for this switch; the 15th and 16th
                // belong to the other two switches, and the rest are empty.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username,token, getString(R.string.subdomain),"","","","","","","","","","",results,"","","",""));

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {

                        // Only rejections and HTTP errors are shown, and success is silent.
                        if (responses.body() == null || !responses.body().isStatus()) {

                            Toast.makeText(Notification.this, responses.body() != null ? responses.body().getMessage() : responses.message(), Toast.LENGTH_SHORT).show();


                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {

                        // On a network failure, the toast shows the exception message, and the
                        // switch and the stored value keep the new state.
                        Toast.makeText(Notification.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });







            }

        });



        // Restored the same way as the first switch, from its own key.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("galinotification",this))){
            if (ShareprefManager.getExamData("galinotification",this).equals("1")){
                switchButton2.setChecked(true);
            }

        }
        switchButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                if (buttonView.isChecked()) {
                    results = "1";
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results="0";
                }
                ShareprefManager.setExamData("galinotification",results,Notification.this);


                api api = RetrofitClient.getRetrofit().create(api.class);
                String token=ShareprefManager.getExamData("TOKEN",Notification.this);
                String username=ShareprefManager.getExamData("USERNAME",Notification.this);

                // Here results is the 15th argument, the slot for this switch.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username,token, getString(R.string.subdomain),"","","","","","","","","","","",results,"","",""));

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {

                        if (responses.body() == null || !responses.body().isStatus()) {

                            Toast.makeText(Notification.this, responses.body() != null ? responses.body().getMessage() : responses.message(), Toast.LENGTH_SHORT).show();


                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {

                        Toast.makeText(Notification.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });







            }
        });


        // Restored the same way, from the third key.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("starlinenotification",this))){
            if (ShareprefManager.getExamData("starlinenotification",this).equals("1")){
                switchButton3.setChecked(true);
            }

        }





        switchButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {



            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                if (buttonView.isChecked()) {
                    results = "1";
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results="0";
                }
                ShareprefManager.setExamData("starlinenotification",results,Notification.this);


                api api = RetrofitClient.getRetrofit().create(api.class);
                String token=ShareprefManager.getExamData("TOKEN",Notification.this);
                String username=ShareprefManager.getExamData("USERNAME",Notification.this);

                // Here results is the 16th argument, the slot for this third switch.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username,token, getString(R.string.subdomain),"","","","","","","","","","","","",results,"",""));

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {

                        if (responses.body() == null || !responses.body().isStatus()) {

                            Toast.makeText(Notification.this, responses.body() != null ? responses.body().getMessage() : responses.message(), Toast.LENGTH_SHORT).show();


                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {

                        Toast.makeText(Notification.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });





            }
        });


    }
}
