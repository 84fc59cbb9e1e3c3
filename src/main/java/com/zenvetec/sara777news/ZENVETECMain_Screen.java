/*
 * Runs the signed-in home dashboard. Fixed navigation is wired once in onCreate, and everything
 * that depends on the server arrives through the asynchronous Dashboard call in loadDashboard,
 * whose success callback binds views, registers more click handlers and persists fields with
 * ShareprefManager. The accountFlag that callback sets gates several handlers registered earlier,
 * so those rows ignore taps until a successful response arrives. The update path runs in a fixed
 * order: the update button stores apkUrl, startDownload enqueues the file, downloadReceiver waits
 * for that downloadId, and installApk checks the signer with matchesInstalledSigner before opening
 * the installer. A failed request ends in showMaintenancePopup.
 */
package com.zenvetec.sara777news;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.sara777news.ZENVETECAdapter.Referal;
import com.zenvetec.sara777news.ZENVETECAdapter.SliderAdapter;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.Basic_SendData;
import com.zenvetec.sara777news.model.DashboardResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home dashboard screen. onCreate wires the fixed navigation, fills a few result rows from saved
 * values, and calls loadDashboard. loadDashboard fetches the dashboard, binds the views that depend on it, and saves
 * its fields through ShareprefManager for this and other screens. The class also downloads and
 * installs an app update when the server reports a different version name.
 */
public class ZENVETECMain_Screen extends BaseActivity
{
    /**
     * Read from the stored TOKEN at the start of each loadDashboard. It is sent in the Dashboard
     * request and placed, URI-encoded, in the web chat link built by the b4 handler.
     */
    String token;
    /**
     * Assigned in loadDashboard, so the pull-to-refresh handler, which clears its adapter, depends
     * on loadDashboard having run once from onCreate.
     */
    private RecyclerView recyclerView;
    /**
     * Filled from the response's whatsapp and call fields near the end of each successful load.
     * They are null until the first one, and a failed load leaves them unchanged.
     */
    String whatsappValue = null;
    String callvalue = null;
    /**
     * Null until the first successful response, then "0" for an active account or "1" for an
     * inactive one. Handlers registered before that compare with "0".equals(accountFlag), which is
     * false for null, so they do nothing.
     */
    String accountFlag = null;
    int rahul = 1;
    private GestureDetector gestureDetector;
    LinearLayout home;
    ImageView home_i;
    TextView home_t;
    /**
     * Set in loadDashboard and read by the toolbar card handler to open or close the start drawer.
     */
    DrawerLayout drawer;
    Button okkbutton;
    SwipeRefreshLayout pullToRefresh;


    LinearLayout profile, report;
    ImageView profile_i, report_i;
    TextView profile_t, report_t;
    private Referal adapter;
    /**
     * Chart details overlay. It is shown when a game row reports a closeTime other than "2", and
     * the close icon hides it again.
     */
    RelativeLayout chartpop;
    /**
     * Overlay that okkbutton hides.
     */
    RelativeLayout timepop;
    TextView gamePopupName;

    AppCompatButton mainnsS ;
    AppCompatButton galissS ;
    AppCompatButton starlinenewW ;
    AppCompatButton buttonOk ;
    /**
     * Overlay opened by showCustomPopup and closed by buttonOk.
     */
    RelativeLayout gamePopup ;

    /**
     * Loading overlay. Pull-to-refresh shows it, and each branch of the Dashboard callback hides
     * it.
     */
    RelativeLayout progressBar;

    /**
     * Replaces the default back behaviour with a confirm dialog built from exit_dialog. The yes
     * button dismisses it and finishes this activity, while the no button only dismisses it.
     * Because the builder is cancelable, pressing back while the dialog is up also just closes it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);
        builder.setView(dialogView);
        AppCompatButton btnYes = dialogView.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.btn_no);
        final AlertDialog dialog = builder.create();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ZENVETECMain_Screen.this.finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Order matters here. progressBar and pullToRefresh are looked up before the final
     * loadDashboard call because its callbacks hide and reset them. recyclerView only exists once
     * loadDashboard has run, and the refresh handler relies on that. Handlers here that need
     * server data read saved values from ShareprefManager at click time rather than at
     * registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        okkbutton  = findViewById(R.id.okkbutton);
        // The handler reads the timepop field only when clicked, and by then it has been looked up
        // a few statements below.
        okkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timepop.setVisibility(View.GONE);
            }
        });

        NativeHelper helper = new NativeHelper();
        String chatUrl = helper.getcharturl();

        // The chat query parameters are added only when the helper returns null and the launching
        // intent carries a chatId extra. callId is read from the same intent.
        if (chatUrl == null) {

            String chatId = getIntent().getStringExtra("chatId");
            String callId = getIntent().getStringExtra("callId");

            if (chatId != null) {

                chatUrl += "?userId=" + chatId +
                        "&callId=" + callId +
                        "&acceptCall=1";

            }
        }

        LinearLayout changeLanguage = findViewById(R.id.changeLanguage);
        changeLanguage.setOnClickListener(view -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, LanguageActivity.class);
            startActivity(intent);
        });

        ImageView btnCloseChartss =  findViewById(R.id.btnCloseChart);

        btnCloseChartss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the overlay up again instead of using the chartpop field; both refer to
                // the same chartpop view.
                RelativeLayout chartss = findViewById(R.id.chartpop);
                chartss.setVisibility(View.GONE);
            }
        });

        timepop = findViewById(R.id.timepop);
        chartpop = findViewById(R.id.chartpop);


        buttonOk = findViewById(R.id.buttonOk);
        gamePopup = findViewById(R.id.popuuuuu);
        gamePopupName = findViewById(R.id.gamesss);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamePopup.setVisibility(View.GONE);
            }
        });

        progressBar = findViewById(R.id.progress);

        GridLayout gridLayout = findViewById(R.id.loaderGrid);

        // Animate the grid background colors to create a loading effect
        int childCount = gridLayout.getChildCount();
        final Handler handler = new Handler();
        // Highlights one grid cell per tick and resets the rest. With four children, for example,
        // index runs 0, 1, 2, 3, 0, so each cell is lit for 300 ms in turn. The grid must have at
        // least one child, because index is taken modulo childCount. The loop keeps posting while
        // the screen is alive, even after progressBar is hidden.
        Runnable runnable = new Runnable()
        {
            int index = 0;
            @Override
            public void run() {
                // A destroyed screen stops the animation and lets go of its views.
                if (isDestroyed()) return;
                // Reset background color of all child views
                for (int i = 0; i < childCount; i++) {
                    View child = gridLayout.getChildAt(i);
                    child.setBackgroundColor(Color.parseColor("#D3D3D3"));
                }

                // Set background color of the current child view
                View child = gridLayout.getChildAt(index);
                child.setBackgroundColor(Color.parseColor("#fbac36"));

                // Move to next child view
                index = (index + 1) % childCount;

                // Delay between updates
                handler.postDelayed(this, 300);
            }
        };

        // Start animating the background colors
        handler.post(runnable);
        TextView put2 = findViewById(R.id.put2);
        TextView put3 = findViewById(R.id.put3);

        // These rows show values saved by an earlier successful dashboard response. loadDashboard stores
        // new digit and star values but never rewrites these views, so they change only when
        // onCreate runs again.
        put2.setText(ShareprefManager.getExamData("digit4",ZENVETECMain_Screen.this) +
                "-"+ShareprefManager.getExamData("digit44",ZENVETECMain_Screen.this));
        put3.setText(ShareprefManager.getExamData("digit5",ZENVETECMain_Screen.this) +
                "-"+ShareprefManager.getExamData("digit55",ZENVETECMain_Screen.this));

        TextView put9 = findViewById(R.id.put9);
        TextView put10 = findViewById(R.id.put10);
        TextView put11 = findViewById(R.id.put11);
        TextView put12 = findViewById(R.id.put12);

        put9.setText(ShareprefManager.getExamData("star1",ZENVETECMain_Screen.this) +
                "-"+ShareprefManager.getExamData("star11",ZENVETECMain_Screen.this));
        put10.setText(ShareprefManager.getExamData("star2",ZENVETECMain_Screen.this) +
                "-"+ShareprefManager.getExamData("star22",ZENVETECMain_Screen.this));
        put11.setText(ShareprefManager.getExamData("star3",ZENVETECMain_Screen.this) +
                "-"+ShareprefManager.getExamData("star33",ZENVETECMain_Screen.this));
        put12.setText(ShareprefManager.getExamData("star4",ZENVETECMain_Screen.this) +
                "-"+ShareprefManager.getExamData("star44",ZENVETECMain_Screen.this));


        // Asks for the notification permission, with request code 1, each time the screen is
        // created while the permission is not granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }




        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once and the progress overlay takes its place.
                // Setting the adapter to null removes the old rows until the new response builds a
                // fresh adapter. The adapter field is tested for null so the notify call is
                // skipped when it is unset.
                pullToRefresh.setRefreshing(false);
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(null);
                loadDashboard();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        RelativeLayout gali = findViewById(R.id.kalyanjackpot);
        gali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });


        LinearLayout homeRow = findViewById(R.id.section1);
        homeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this screen from its own launch intent. With CLEAR_TOP and no
                // SINGLE_TOP, a standard-mode instance at the top is finished and created again,
                // which reruns onCreate and loadDashboard.
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout profileRow = findViewById(R.id.section2);
        LinearLayout section16 = findViewById(R.id.section16);

        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CLEAR_TOP, an existing bidd instance in the task has everything above it
                // cleared, so no second copy stacks on top.
                Intent intent = new Intent(ZENVETECMain_Screen.this,bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout walletamt = findViewById(R.id.walletamt);
        walletamt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout passbook=  findViewById(R.id.b2);
        passbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECMain_Screen.this,activitypassbook.class);
                // The passbook tile sends type "Passbook", an empty types and para "0". The bid
                // history row sends "Bid History", "bid" and "0" under the same keys.
                intent.putExtra("type","Passbook");
                intent.putExtra("types","");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });

        CardView home = findViewById(R.id.homme);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a copy of the launch intent without CLEAR_TOP, unlike the section1 row.
                // Under the standard launch mode, another instance of this screen is therefore
                // placed above the current one.
                Intent intent = new Intent(getIntent());
                startActivity(intent);
            }
        });

        profileRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECMain_Screen.this,ZENVETECProfile.class);
                startActivity(intent);
            }
        });
        section16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECMain_Screen.this,ZENVETECPassword.class);
                startActivity(intent);
            }
        });

        LinearLayout section24 = findViewById(R.id.section24);
        section24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,Notification.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout passbookRow = findViewById(R.id.section3);
        passbookRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "0".equals form is false while accountFlag is still null. This row does
                // nothing until a successful response marks the account active.
                if ("0".equals(accountFlag))
                {
                    Intent intent = new Intent(ZENVETECMain_Screen.this,activitypassbook.class);
                    startActivity(intent);
                }


            }
        });

        LinearLayout bankRow = findViewById(R.id.section9);
        bankRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECBank.class);
                startActivity(intent);
            }
        });

        LinearLayout howToPlayRow = findViewById(R.id.section10);
        howToPlayRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHowPlay.class);
                startActivity(intent);
            }
        });

        LinearLayout bidHistoryRow = findViewById(R.id.section8);
        bidHistoryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECBidHistory.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });

        LinearLayout gameRatesRow = findViewById(R.id.section12);
        gameRatesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECGameRates.class);
                intent.putExtra("games","0");
                startActivity(intent);
            }
        });

        LinearLayout contactRow = findViewById(R.id.section11);
        contactRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECContactus.class);
                startActivity(intent);
            }
        });
        LinearLayout ooppp=  findViewById(R.id.ooppp);
        ooppp.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    // The message carries the stored usercall value and is URL-encoded as UTF-8,
                    // so the newline becomes %0A and each space becomes +. The phone number from
                    // the stored whatsapp value goes into the link unencoded.
                    String message = "Hello, I want support.\n My Number is "+ShareprefManager.getExamData("usercall",ZENVETECMain_Screen.this);

                    // Embed the text in a URI

                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" +
                            ShareprefManager.getExamData("whatsapp",ZENVETECMain_Screen.this) +
                            "&text=" + URLEncoder.encode(message, "UTF-8"));

                    // Open the URI

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager pm = getPackageManager();
                    // Prefers com.whatsapp when it is installed; otherwise the intent is pinned to
                    // com.whatsapp.w4b.
                    if(isAppInstalled("com.whatsapp", pm)){
                        sendIntent.setPackage("com.whatsapp");

                        startActivity(sendIntent);
                    }
                    else {
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }

                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this catch exists only to satisfy
                    // the checked exception of URLEncoder.encode.
                    e.printStackTrace();
                }
            }
        });

        ImageView closePopoo =  findViewById(R.id.cannc);
        closePopoo.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                RelativeLayout popoo =  findViewById(R.id.popoo);
                popoo.setVisibility(View.GONE);
            }
        });

        CardView wpp =  findViewById(R.id.btn_whatsapp);
        // Builds the same message and link as the ooppp handler, so both entry points reach the
        // same chat.
        wpp.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    String message = "Hello, I want support.\n My Number is "+ShareprefManager.getExamData("usercall",ZENVETECMain_Screen.this);

                    // Embed the text in a URI

                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" +
                            ShareprefManager.getExamData("whatsapp",ZENVETECMain_Screen.this) +
                            "&text=" + URLEncoder.encode(message, "UTF-8"));

                    // Open the URI

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager pm = getPackageManager();
                    if(isAppInstalled("com.whatsapp", pm)){
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    }
                    else {
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        CardView phone =  findViewById(R.id.btn_call);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dial pad is filled with the stored "whatsapp" number; the "call" value saved
                // by loadDashboard is not used here.
                String dialNumber = ShareprefManager.getExamData("whatsapp",ZENVETECMain_Screen.this);
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + Uri.encode(dialNumber)));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 100 is the same value as REQUEST_PERMISSION, which is used for the
                // install-sources settings screen.
                startActivityForResult(i, 100);

            }
        });

        LinearLayout logoutRow = findViewById(R.id.section15);
        logoutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out blanks TOKEN, USERNAME and both language keys. It then starts the
                // login screen with NEW_TASK and CLEAR_TASK, which removes every activity in the
                // current task so back cannot return here. Other saved dashboard values stay in
                // place.
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECLogin.class);
                ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("language_selected", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("language", "", ZENVETECMain_Screen.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        loadDashboard();
    }


    /**
     * Runs from onCreate and from each pull-to-refresh. Each call re-finds its views, sets the
     * toolbar as action bar, adds a new drawer toggle listener and sends the Dashboard request.
     * All further work happens in the Retrofit callback, which runs on the main thread, so this
     * method returns before any data arrives.
     */
    private void loadDashboard()
    {
        SliderView sliderView = findViewById(R.id.slider);
        // Read before the request because the same values go into the request body and later into
        // the web chat link and the drawer header.
        token = ShareprefManager.getExamData("TOKEN",ZENVETECMain_Screen.this);
        String username=  ShareprefManager.getExamData("USERNAME",ZENVETECMain_Screen.this);


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ImageView imageView = findViewById(R.id.rules);
        LinearLayout nav_view = findViewById(R.id.navs);

        LinearLayout layout1 = findViewById(R.id.extra);
        RelativeLayout addMoney = findViewById(R.id.addmoney);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the indicator disabled the toolbar shows no drawer icon, so the toolbarrr card
        // below opens and closes the drawer. syncState still aligns the toggle with the drawer's
        // current state.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawer.addDrawerListener(toggle);

        toggle.syncState();
        CardView carddrawer = findViewById(R.id.toolbarrr);
        carddrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        api apis= RetrofitClient.getRetrofit().create(api.class);
        TextView names = findViewById(R.id.names);
        TextView numbers = findViewById(R.id.numbers);
        String languages= ShareprefManager.getExamData("language", ZENVETECMain_Screen.this);


        // The body carries the stored username, the token, the subdomain string resource, an empty
        // string and the stored language, in that constructor order.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username,token,getString(R.string.subdomain),"",languages));

        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // Only a non-null body with status true is bound. Any other response just hides
                // the overlay, and saved values and views keep what the last successful load left.
                if (response.body() != null && response.body().isStatus())
                {

                    Log.d("GAME_RESPONSE", "currentlanguagesssssssss: "+languages);

                    // The three game lists are saved under gamelist, gamelist2 and gamelist3. Only
                    // getGame also feeds the recycler on this screen.
                    ShareprefManager.setDashboardList("gamelist",response.body().getGame(),ZENVETECMain_Screen.this);
                    ShareprefManager.setDashboardList("gamelist2",response.body().getGame2(),ZENVETECMain_Screen.this);
                    ShareprefManager.setDashboardList("gamelist3",response.body().getGame3(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("wbalance",response.body().getWbalance(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("wterms",response.body().getWterms(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("gatewaynew",response.body().getGateway(),ZENVETECMain_Screen.this);

                    // The whhhh row is wired only when the response has a whatsapp value. With an
                    // empty value, the row keeps any handler from an earlier load.
                    if (!response.body().getWhatsapp().isEmpty()) {
                        TextView whhhh22 = findViewById(R.id.whhhh22);
                    String whatsappNumber = response.body().getWhatsapp();
                    whhhh22.setText(response.body().getWhatsapp());
                    RelativeLayout whhhh = findViewById(R.id.whhhh);
                    whhhh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String message = "Hello, I want support.\nMy Number is " +
                                        ShareprefManager.getExamData("usercall", ZENVETECMain_Screen.this);
                                // Plus signs and spaces are stripped from the number before it
                                // goes into the link. For example, "+12 345 678" becomes
                                // "12345678".
                                String url = "https://api.whatsapp.com/send?phone=" +
                                        whatsappNumber.replace("+", "").replace(" ", "") +
                                        "&text=" + URLEncoder.encode(message, "UTF-8");

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // Unlike the ooppp handler, both packages are checked. When
                                // neither is found, the intent has no package and any app that
                                // handles the link may open it; a failure to start falls through
                                // to the toast.
                                if (isAppInstalled("com.whatsapp", getPackageManager())) {
                                    intent.setPackage("com.whatsapp");
                                } else if (isAppInstalled("com.whatsapp.w4b", getPackageManager())) {
                                    intent.setPackage("com.whatsapp.w4b");
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ZENVETECMain_Screen.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    }
                    // Read before this response's wmessage is saved further down, so the b4
                    // behaviour follows the previous successful load. While the saved value is
                    // still empty, b4 opens the popoo overlay.
                    String savedWmessage = ShareprefManager.getExamData("wmessage", ZENVETECMain_Screen.this);



                    if (TextUtils.isEmpty(savedWmessage)) {
                        RelativeLayout b4 = findViewById(R.id.b4);
                        b4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RelativeLayout popoo = findViewById(R.id.popoo);
                                popoo.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        RelativeLayout b4 = findViewById(R.id.b4);
                        b4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The URL is built at click time from the helper's game URL. A
                                // blank username becomes "guest_" plus the current time in
                                // milliseconds, and a blank name becomes "Customer". Each value
                                // passes through Uri.encode, so a name "A B" appears as
                                // name=A%20B.
                                NativeHelper helper = new NativeHelper();
                                String baseUrl = helper.getgameurl();
                                String customerName = response.body().getName();
                                String customerId = username;

                                if (customerId == null || customerId.trim().isEmpty()) {
                                    customerId = "guest_" + System.currentTimeMillis();
                                }
                                if (customerName == null || customerName.trim().isEmpty()) {
                                    customerName = "Customer";
                                }

                                String webUrl = baseUrl +
                                        "?userId=" + Uri.encode(customerId) +
                                        "&name=" + Uri.encode(customerName)+
                                        "&token=" + Uri.encode(token)
                                        ;

                                Intent intent = new Intent(ZENVETECMain_Screen.this, WebChatActivity.class);
                                intent.putExtra("chat_url", webUrl);
                                startActivity(intent);
                            }
                        });
                    }
                    ImageView wallet = findViewById(R.id.rules);
                    LinearLayout extraa = findViewById(R.id.extraa);
                    TextView txt = findViewById(R.id.points);
                    String accountstatus = response.body().getAccount();
                    // Starts as "0" and becomes "1" only in the inactive branch below. It is
                    // copied to accountFlag after that decision.
                    String responseAccountFlag = "0";
                    String website =  response.body().getWebsite();


                    CardView counter = findViewById(R.id.counter);
                    // The counter card is only ever shown here. An empty value leaves it in
                    // whatever state the layout or an earlier load gave it.
                    if (!TextUtils.isEmpty(response.body().getCountervalue()))
                    {
                        TextView countertext = findViewById(R.id.countervalue);
                        countertext.setText(""+response.body().getCountervalue());
                        counter.setVisibility(View.VISIBLE);
                    }

                    LinearLayout notifications = findViewById(R.id.notifications);
                    notifications.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECTransferPoint.class);
                            // The notifications row and the yogesh card start two different
                            // screens, each with a different list under the same "list" key. The
                            // second list is cast to Serializable so that overload of putExtra is
                            // chosen. Both read response.body() at click time.
                            intent.putExtra("list",response.body().getNotifications());
                            startActivity(intent);
                        }
                    });

                    CardView noti =  findViewById(R.id.yogesh);
                    noti.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, MainActivityZENVETECTransferPoint.class);
                            intent.putExtra("list", (Serializable) response.body().getNotificationss());
                            startActivity(intent);
                        }
                    });


                    LinearLayout chartssss =  findViewById(R.id.chartssss);
                    chartssss.setOnClickListener( new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, chartsss.class);
                            startActivity(intent);

                        }
                    });


                    LinearLayout timetables =  findViewById(R.id.timetables);
                    timetables.setOnClickListener( new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECTimetable.class);
                            startActivity(intent);

                        }
                    });

                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;

                        if (!TextUtils.isEmpty(response.body().getVersions()))
                        {
                            // The installed versionName and the server value are compared as plain
                            // strings, so any difference shows the update panel. Installed "1.2"
                            // with server "1.3" shows it, and so does server "1.1". An empty
                            // server value skips the check.
                            if (!response.body().getVersions().equals(version)) {
                                RelativeLayout updatediv = findViewById(R.id.updatediv);
                                TextView updatetext1 = findViewById(R.id.updatetext1);
                                TextView updatetext2 = findViewById(R.id.updatetext2);
                                TextView updatebutton = findViewById(R.id.updatebutton);
                                TextView refresh = findViewById(R.id.refresh);
                                updatediv.setVisibility(View.VISIBLE);
                                updatetext1.setText("Current Version is : " + version);
                                updatetext2.setText("New Version is : " + response.body().getVersions());
                                updatebutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // apkUrl is stored before the permission check, so it is
                                        // ready for startDownload. On Android 8.0 and later
                                        // without the install-unknown-apps grant, the user is sent
                                        // to that settings page with REQUEST_PERMISSION and this
                                        // tap starts no download. An empty link opens the website
                                        // in a browser instead.
                                        if (!TextUtils.isEmpty(response.body().getLink()))
                                        {
                                            apkUrl =response.body().getLink();
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                                                Toast.makeText(ZENVETECMain_Screen.this,"Allow Permission For App Update",Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                                        Uri.parse("package:" + getPackageName()));
                                                startActivityForResult(intent, REQUEST_PERMISSION);
                                            } else {
                                                startDownload();
                                            }
                                        }
                                        else
                                        {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getWebsite()));
                                            startActivity(browserIntent);
                                        }
                                    }
                                });
                                refresh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Restarts this screen with CLEAR_TOP, as the section1 row
                                        // does, so a new load checks the version again.
                                        Intent intent = new Intent(getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();

                    }

                    response.body().getRefer();
                    LinearLayout shareAppRow = findViewById(R.id.section13);
                    // website is captured from this response, so the shared text uses the address
                    // from the last successful load. The empty catch drops any failure to start
                    // the chooser.
                    shareAppRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nDownload this Best Matka Game "+getString(R.string.app_name)+"\n\n";
                                shareMessage = shareMessage + website + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch(Exception e) {
                            }
                        }
                    });
                    RelativeLayout b3 = findViewById(R.id.b3);
                    b3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this,activityfund.class);
                            // NEW_TASK with CLEAR_TASK clears the whole current task before
                            // activityfund starts. This screen is finished, and back from the fund
                            // screen does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    });

                    LinearLayout shareBonusRow = findViewById(R.id.section14);
                    shareBonusRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage= "\nShare "+getString(R.string.app_name)+" With your Friends and family to Get Register Bonus\n\n";
                                shareMessage = shareMessage + website + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch(Exception e) {
                            }
                        }
                    });

                    // Only the exact strings "Inactive" and "inactive" mark the account inactive;
                    // any other value, including other casing, is treated as active. Inactive
                    // accounts lose the wallet, menu and shortcut views and get responseAccountFlag = "1".
                    if (!(accountstatus.equals("Inactive") || accountstatus.equals("inactive")))
                    {
                        // nav_view is only made visible in this branch; the inactive branch leaves
                        // it as it was.
                        extraa.setVisibility(View.VISIBLE);
                        wallet.setVisibility(View.VISIBLE);
                        txt.setVisibility(View.VISIBLE);
                        nav_view.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        extraa.setVisibility(View.GONE);
                        wallet.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                        responseAccountFlag = "1";
                        LinearLayout walletamtss = findViewById(R.id.walletamt);
                        LinearLayout notificationsss = findViewById(R.id.notifications);
                        LinearLayout timetablesss = findViewById(R.id.timetables);
                        LinearLayout section3ss = findViewById(R.id.section3);
                        LinearLayout section9ss = findViewById(R.id.section9);
                        LinearLayout section10ss = findViewById(R.id.section10);
                        LinearLayout section8ss = findViewById(R.id.section8);
                        LinearLayout section12ss = findViewById(R.id.section12);
                        LinearLayout section11ss = findViewById(R.id.section11);
                        LinearLayout section13ss = findViewById(R.id.section13);
                        LinearLayout section24ss = findViewById(R.id.section24);
                        LinearLayout extraass = findViewById(R.id.extraa);
                        RelativeLayout locoss3 = findViewById(R.id.loco3);
                        LinearLayout contactButtons = findViewById(R.id.jjjjjjj);

                        contactButtons.setVisibility(View.GONE);
                        locoss3.setVisibility(View.GONE);
                        walletamtss.setVisibility(View.GONE);
                        notificationsss.setVisibility(View.GONE);
                        timetablesss.setVisibility(View.GONE);
                        section3ss.setVisibility(View.GONE);
                        section9ss.setVisibility(View.GONE);
                        section10ss.setVisibility(View.GONE);
                        section8ss.setVisibility(View.GONE);
                        section12ss.setVisibility(View.GONE);
                        section11ss.setVisibility(View.GONE);
                        section13ss.setVisibility(View.GONE);
                        section24ss.setVisibility(View.GONE);
                        extraass.setVisibility(View.GONE);
                    }
                    // After a successful response, accountFlag is "0" for an active account and "1"
                    // for an inactive one. The add-money, rules image and section3 handlers act
                    // only on "0", and the same value is handed to the Referal adapter.
                    accountFlag = responseAccountFlag;

                    // The name is saved first and read straight back for the drawer header, so
                    // names shows the saved value. It is saved again with the other fields below.
                    ShareprefManager.setExamData("name",response.body().getName(),ZENVETECMain_Screen.this);

                    txt.setText(response.body().getWallet());

                    names.setText(""+ShareprefManager.getExamData("name",ZENVETECMain_Screen.this));
                    numbers.setText(""+username);
                    TextView mtext = findViewById(R.id.mtext);
                    mtext.setSelected(true);
                    // An empty notification hides the marquee text, but a non-empty one does not
                    // make it visible again. After a load that hid it, a later load with text only
                    // changes its content.
                    if (TextUtils.isEmpty(response.body().getNotification()))
                    {
                        mtext.setVisibility(View.GONE);
                    }
                    else
                    {
                        mtext.setText(response.body().getNotification());
                    }

                    TextView textopentime1 = findViewById(R.id.opentimetext);
                    TextView textopentime2 = findViewById(R.id.opentimetext2);
                    TextView gameNameText = findViewById(R.id.gamename1);
                    TextView weektext = findViewById(R.id.txtweek);
                    TextView closetimetext1 = findViewById(R.id.closetimetext);
                    TextView closetimetext2 = findViewById(R.id.closetimetext2);
                    TextView avaibletext = findViewById(R.id.avaibletext);
                    // A new adapter is built on every successful load with the current
                    // accountFlag, so a change in account status reaches the rows only through
                    // this rebuild. It is a local variable, separate from the adapter field.
                    Referal adapter= new Referal(getBaseContext(),response.body().getGame(),accountFlag);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Tells the recycler that adapter changes do not alter its own size, so it can
                    // skip re-measuring itself when items change.
                    recyclerView.setHasFixedSize(true);
                    // Row taps arrive here with the game's name, open and close times and week
                    // text. The handler fills the chart overlay and re-registers its buttons on
                    // every tap.
                    adapter.setOnItemClickListener(new Referal.OnItemClickListener()
                    {
                        @Override
                        public void onViewClick(String gameName, String openTime, String closeTime, String week)
                        {
                            // A closeTime of exactly "2" opens gamePopup with the game name instead
                            // of the chart popup. Every other closeTime, and every openTime on
                            // this path, must parse as HH:mm.
                            if (closeTime.equals("2"))
                            {
                                showCustomPopup(gameName);
                            }
                            else
                            {
                                // The two chart buttons get new handlers on each tap so they carry
                                // the tapped game's name. btnJodiChart passes it under "gamename"
                                // and btnPanaChart under "gamenames".
                                chartpop.setVisibility(View.VISIBLE);
                                LinearLayout btnJodiChart =  findViewById(R.id.btnJodiChart);
                                LinearLayout btnPanaChart =  findViewById(R.id.btnPanaChart);

                                btnJodiChart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ZENVETECMain_Screen.this, webactivity.class);
                                        intent.putExtra("gamename", gameName);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                btnPanaChart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ZENVETECMain_Screen.this, webactivity.class);
                                        intent.putExtra("gamenames", gameName);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                gameNameText.setText(gameName);
                                weektext.setText(week);

                                // The times go from 24-hour to 12-hour form with an AM/PM marker.
                                // For example, "14:30" is shown as "02:30 PM", with the marker
                                // text following the default locale.
                                SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
                                try {
                                    Date openTimeDate = parser.parse(openTime);
                                    Date closeTimeDate = parser.parse(closeTime);
                                    String openTimeFormatted = formatter.format(openTimeDate);
                                    String closeTimeFormatted = formatter.format(closeTimeDate);

                                    textopentime1.setText(openTimeFormatted);
                                    textopentime2.setText(openTimeFormatted);
                                    closetimetext1.setText(closeTimeFormatted);
                                    closetimetext2.setText(closeTimeFormatted);

                                    // The current time is rebuilt from hour and minute alone, so
                                    // it parses onto the same base day as closeTimeDate and
                                    // before() compares only the time of day. Single digits parse:
                                    // at 9:05 the string is "9:5", read as 09:05, which is before
                                    // "21:00", so the market shows as running. At exactly the
                                    // close time the status is closed.
                                    SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
                                    Calendar rightNow = Calendar.getInstance();
                                    String currentHour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                                    String currentMinute = String.valueOf(rightNow.get(Calendar.MINUTE));
                                    Date currentTime = timeFormatter.parse(currentHour + ":" + currentMinute);

                                    if (currentTime.before(closeTimeDate)) {
                                        // current time is before close time
                                        avaibletext.setText("Market is running now");
                                        avaibletext.setTextColor(Color.parseColor("#4CAF50"));
                                    } else {
                                        avaibletext.setText("Betting is closed for today");
                                        avaibletext.setTextColor(Color.parseColor("#BD2014"));
                                    }
                                } catch (ParseException e) {
                                    // On a bad time string, the four time views and the status
                                    // text keep their previous values. The overlay is already
                                    // visible with the new game name and week.
                                    e.printStackTrace();
                                }
                            }
                            }

                    });


                    whatsappValue = response.body().getWhatsapp();
                    callvalue = response.body().getCall();
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    addMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // accountFlag is assigned before this handler is registered, so the
                            // plain equals call never meets null here.
                            if (accountFlag.equals("0"))
                            {
                                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECAddPoint.class);
                                startActivity(intent);
                            }


                        }
                    });
                    RelativeLayout withdraw = findViewById(R.id.withdraw);
                    withdraw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECWithdrawPoint.class);
                            startActivity(intent);
                        }
                    });


                    CardView telegram = findViewById(R.id.telegram);
                    telegram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The link comes from getUrll on the response held by this callback
                            // and is read at click time.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getUrll()));
                            startActivity(browserIntent);
                        }
                    });

                    // The wmessage saved here decides the b4 behaviour on the next load, not this
                    // one.
                    ShareprefManager.setExamData("wmessage",response.body().getWmessage(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video1",response.body().getVideo1(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video2",response.body().getVideo2(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video3",response.body().getVideo3(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video4",response.body().getVideo4(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("yvideo",response.body().getYvideo(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("usercall",response.body().getUsercall(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("upi",response.body().getPaytm(),ZENVETECMain_Screen.this);
                    // The data and payment lists must each hold at least one entry. Only the first
                    // entry of each is stored, and get(0) throws on an empty list.
                    ShareprefManager.setExamData("MB",response.body().getData().get(0).getMbt(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAB",response.body().getData().get(0).getMabt(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("WOPEN",response.body().getData().get(0).getWot(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("WCLOSE",response.body().getData().get(0).getWct(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("MW",response.body().getData().get(0).getMw(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAW",response.body().getData().get(0).getMaw(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("wallet",response.body().getWallet(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("MD",response.body().getData().get(0).getMd(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MDA",response.body().getData().get(0).getMad(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("MT",response.body().getData().get(0).getMt(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAT",response.body().getData().get(0).getMat(),ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("digit1", response.body().getDigit1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit2", response.body().getDigit2(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("digit11", response.body().getDigit11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit22", response.body().getDigit22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("panna1",response.body().getPanna1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna11", response.body().getPanna11(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("panna2",response.body().getPanna2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna22", response.body().getPanna22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("panna3",response.body().getPanna3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna33", response.body().getPanna33(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("sangam1",response.body().getSangam1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam2", response.body().getSangam2(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("sangam11", response.body().getSangam11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam22", response.body().getSangam22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("digit3", response.body().getDigit3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit4", response.body().getDigit4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit5", response.body().getDigit5(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("digit33", response.body().getDigit33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit44", response.body().getDigit44(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit55",response.body().getDigit55(), ZENVETECMain_Screen.this);


                    ShareprefManager.setExamData("star1", response.body().getStar1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star11", response.body().getStar11(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("star2", response.body().getStar2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star22", response.body().getStar22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("star3", response.body().getStar3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star33", response.body().getStar33(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("star4", response.body().getStar4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star44", response.body().getStar44(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("htp", response.body().getHtp(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("notification1", response.body().getNotification1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification2", response.body().getNotification2(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("extra1", response.body().getExtra1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("extra2", response.body().getExtra2(), ZENVETECMain_Screen.this);


                    ShareprefManager.setExamData("call2", response.body().getCall2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call", response.body().getCall(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("email", response.body().getEmail(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("telegram", response.body().getTelegram(), ZENVETECMain_Screen.this);


                    ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("useremail", response.body().getUseremail(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("Notification", response.body().getNotifications(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("notification123", response.body().getNotification123(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("payname",response.body().getPayment().get(0).getAhn(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("payupi",response.body().getPayment().get(0).getUpi(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("paymc",response.body().getPayment().get(0).getAn(), ZENVETECMain_Screen.this);

                    // The slider cycles left to right and advances every 3 seconds.
                    SliderAdapter adapters = new SliderAdapter(ZENVETECMain_Screen.this, response.body().getSlider());

                    sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                    sliderView.setSliderAdapter(adapters);

                    sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
                    sliderView.setAutoCycle(true);
                    sliderView.startAutoCycle();

                    // The overlay is hidden only after every field is saved and the slider is
                    // running.
                    progressBar.setVisibility(View.GONE);
                }
                else
                {
                    progressBar.setVisibility(View.GONE);
                }
                // Both branches reset the swipe spinner, which the refresh handler has already
                // stopped.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Any transport failure lands here, and so does a body that cannot be converted.
                // The overlay and spinner are reset, then the maintenance popup is shown and its
                // OK button ends the app's activities.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);

                showMaintenancePopup();

                // The same toast appears for every failure, including ones not caused by the
                // network.
                Toast.makeText(ZENVETECMain_Screen.this,"No Internet connection",Toast.LENGTH_SHORT).show();
            }
        });

        // Registered outside the callback, so it is active from the first load. It starts the
        // wallet screen only when accountFlag is "0".
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(accountFlag))
                {
                    Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows gamePopup with the given text in gamePopupName; buttonOk hides it again.
     */
    private void showCustomPopup(String gameName) {
        gamePopup.setVisibility(View.VISIBLE);
        gamePopupName.setText(gameName);
    }

    /**
     * Returns true when getPackageInfo finds the package and false on NameNotFoundException. On
     * Android 11 and later, a package hidden from this app by package-visibility rules also
     * reports false.
     */
    public boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shared by the install-sources settings request and the dial intent.
     */
    private static final int REQUEST_PERMISSION = 100;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue for the latest update. downloadReceiver reacts only
     * to a completion carrying this id.
     */
    private long downloadId;
    private ProgressDialog progressDialog;
    /**
     * Set from the response link by the update button before startDownload or the settings detour;
     * empty until then.
     */
    private String apkUrl = "";


    /**
     * Public entry to downloadApk. apkUrl must already hold the link.
     */
    public void startDownload() {
        downloadApk();
    }

    /**
     * Removes any earlier update file, enqueues the new one, shows a blocking progress dialog and
     * registers downloadReceiver. The receiver is registered once per call and unregisters itself
     * only when the matching id arrives, so completions of other downloads leave it registered.
     */
    private void downloadApk() {
        // Initialize DownloadManager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for any other scheme.
        Uri uri = Uri.parse(apkUrl);

        // Create DownloadManager request
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Downloading Update");
        request.setDescription("Please wait...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.addRequestHeader("Accept", "application/vnd.android.package-archive");
        request.setMimeType("application/vnd.android.package-archive");

        // Save to Download folder. An earlier update's file goes first, or DownloadManager would
        // save this one under another name and installApk would open the old file.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mhgames.apk").delete();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "mhgames.apk");

        // Allow download on Wi-Fi and mobile data
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // Start Download
        downloadId = downloadManager.enqueue(request);

        // Show Progress Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("App Update");
        progressDialog.setMessage("Download in progress...");
        // Not cancelable, so the dialog stays until downloadReceiver dismisses it when the
        // matching download completes.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Register Broadcast Receiver for Completion
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);


    }

    // BroadcastReceiver to detect download completion
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no id extra.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                // Any completion with this id leads to installApk. Download success is not checked
                // here; installApk relies on finding the file and on the signer match.
                unregisterReceiver(this);
                progressDialog.dismiss();
                installApk();
                Toast.makeText(context, "Download complete", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Function to Install the Downloaded APK
    private void installApk() {
        try {
            // Uses the same Downloads file name that downloadApk requested, so the two paths must
            // stay in step.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mhgames.apk");

            if (!file.exists()) {
                Toast.makeText(this, "APK not found!", Toast.LENGTH_LONG).show();
                return;
            }

            // A file that fails the signer check is deleted so a later attempt cannot pick it up,
            // and the installer is not opened for it.
            if (!matchesInstalledSigner(file)) {
                file.delete();
                Toast.makeText(this, "Update could not be verified", Toast.LENGTH_LONG).show();
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // getUriForFile needs a provider with this authority whose paths cover the Downloads
            // folder. Otherwise it throws IllegalArgumentException, and the catch below turns that
            // into an error toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Safe way using FileProvider (For Android 7.0+)
                Uri contentUri = FileProvider.getUriForFile(this, "com.zenvetec.mhgamesss.provider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Give permission to read
            } else {
                // Old way (For Android 6.0 and below)
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Start activity from outside of an activity context
            startActivity(intent);

        } catch (Exception e) {
            // Any failure, including a missing installer activity, ends in a toast showing the
            // exception message.
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when the archive parses, names this app's own package, carries at least
     * one signature, and has a signature array equal to the installed one element by element in
     * the same order. An archive signed with the same key but declaring another package name
     * fails. A NameNotFoundException returns false.
     */
    private boolean matchesInstalledSigner(File file) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null
                    && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The only way out of this dialog is OK, which calls finishAffinity to finish this activity
     * and those below it in the task with the same affinity. The transparent drawable removes the
     * default window background behind the layout.
     */
    private void showMaintenancePopup() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.maintenance_dialog);
        dialog.setCancelable(false); // user must press OK

        Button ok = dialog.findViewById(R.id.btnOk);

        ok.setOnClickListener(v -> {
            dialog.dismiss();
            finishAffinity();   // close all app activities
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }
}
