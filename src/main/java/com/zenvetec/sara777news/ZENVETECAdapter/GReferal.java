/*
 * Lists dashboard games, one DashboardGame per row inflated from greferal, with name, result, open
 * and close times and a market status. On each bind the current hour and minute are compared with
 * the game's open and close times to pick that status. The status then decides what a tap on the
 * play icon does: an open market launches a game screen, while a closed or switched-off market
 * vibrates briefly and passes the game name to the registered listener. The constructor's para
 * value picks which game screen opens. The chart icon opens the chart screen for the game.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECGameStage;
import com.zenvetec.sara777news.NewGameFinal;
import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.chartsss;
import com.zenvetec.sara777news.model.DashboardGame;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    /**
     * Must be non-null, because it is compared with "1" when an open market's play icon is tapped.
     */
    String para = null;

    public GReferal(Context mCtx, List<DashboardGame> userList, String para)
    {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;

    }

    public void set_list(List<DashboardGame> userList)
    {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener
    {
        void onViewClick(String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GReferal.UserViewHolder holder, int position) {
        DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getCurrentlanguage());
        holder.TextResult.setText(data.getResult());
        holder.Texttime1.setText(data.getTime1());
        holder.Texttime2.setText(data.getTime2());

        // Status codes: "1" means running and "2" closed. It stays empty when the market is off or
        // the times fail to parse.
        String status = "";
        // A recycled row may still show a closed market's icon.
        holder.plays.setImageResource(R.drawable.playicon);
        try {
            // A market_status of "0" means switched off whatever the time; any other value goes on
            // to the time check.
            if (!data.getMarket_status().equals("0")) {
                // With only "HH:mm" parsed, all three dates fall on the same base day, so the
                // comparison uses time of day alone.
                SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                Date open_time = parser.parse(data.getOpen_time());
                Date close_time = parser.parse(data.getClose_time());
                Calendar cal = Calendar.getInstance();

                // Current time reduced to hours and minutes so it compares with the market times
                Date current_time = parser.parse(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));

                // Both bounds are exclusive. With open 10:00 and close 12:00, 11:30 is running,
                // but 10:00 and 12:00 themselves count as closed.
                if (current_time.after(open_time) && current_time.before(close_time)) {
                    status = "1";
                    holder.TextStatus.setText(R.string.market_running_now);
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                } else {
                    status = "2";
                    holder.TextStatus.setText(R.string.betting_closed);
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
       // Only a closed market gets the closed icon.
       holder.plays.setImageResource(R.drawable.wrongicon);
                }

            } else {
                holder.TextStatus.setText("Market Off");
                holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            }
        } catch (Exception e) {
            // A time that does not parse ends up here with status still empty and the status text
            // the reused row had before.
            e.printStackTrace();
        }

        holder.TextChart.setOnClickListener(v -> {
            Intent intent = new Intent(mCtx, chartsss.class);
            intent.putExtra("gamename", data.getGame_name());
            // NEW_TASK lets the launch work even when mCtx is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        });

        // Copied into an effectively final variable because the lambda below cannot capture
        // status, which is reassigned above.
        String finalStatus = status;

        // The listener is set again on every bind, so a reused row acts on its current game rather
        // than the one it was first bound to.
        holder.plays.setOnClickListener(v -> {

            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);

            if (!data.getMarket_status().equals("0")) {

                // Closed during current hours: the tap gets a 100 ms vibration and the listener
                // receives the game name instead of a game screen opening.
                if (finalStatus.equals("2")) {
                    if (vibe != null) {
                        vibe.vibrate(100);
                    }

                    if (mListener != null) {
                        mListener.onViewClick(data.getGame_name());
                    }
                } else {
                    // Reached for status "1", and also for an empty status left by a failed parse.
                    // When para is "1", the staged game screen opens and para is passed on; any
                    // other value opens NewGameFinal with game "1" and the fixed extras below.
                    if (para.equals("1")) {
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para", para);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mCtx, NewGameFinal.class);
                        intent.putExtra("game", "1");
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("disabled", "enable");
                        intent.putExtra("maxtime", "");
                        intent.putExtra("gamenamehindi", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);

                    }
                }
            } else {
                // Market switched off: same vibration and callback as a closed market, whatever
                // the current time.
                if (vibe != null) {
                    vibe.vibrate(100);
                }

                if (mListener != null) {
                    mListener.onViewClick(data.getGame_name());
                }
            }
        });

    }
    @Override
    public int getItemCount()
    {
        return userList.size();
    }

    /**
     * Holds the row's views, looked up once per holder.
     */
    class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextName,TextResult,Texttime1,Texttime2,TextStatus;
        ImageView TextChart,plays;
        public UserViewHolder(View itemView)
        {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            Texttime1 = itemView.findViewById(R.id.text_open_time_value);
            Texttime2 = itemView.findViewById(R.id.text_close_time_value);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            TextChart = itemView.findViewById(R.id.chart);
            plays = itemView.findViewById(R.id.play);
        }
    }
}
