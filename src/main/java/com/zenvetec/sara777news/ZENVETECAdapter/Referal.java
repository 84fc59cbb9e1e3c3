/*
 * Binds market rows for the main screen. Each bind works out whether a market is running from its
 * status and HH:mm open and close times, and that flag decides the status text, colour and play
 * icon and what a play tap does. Taps go to a single listener set after construction; with none
 * set, chart taps and taps on closed markets do nothing.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.ZENVETECGameStage;
import com.zenvetec.sara777news.model.DashboardGame;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Main screen market rows, laid out like GReferal's. Play opens the game types of a running market
 * while the account is active ("0"); a closed or off market calls the listener with close time
 * "2", and the chart icon calls it with the market's times and week.
 */
public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    /**
     * Account flag from the caller; only "0" lets a play tap on a running market start
     * ZENVETECGameStage.
     */
    String account;

    public Referal(Context mCtx, List<DashboardGame> userList, String account)
    {
        this.mCtx = mCtx;
        this.userList = userList;
        this.account = account;
    }

    public interface OnItemClickListener
    {
        /**
         * closeTime carries "2" instead of a time when the tap came from a market that isn't
         * running, so implementations can tell the two taps apart.
         */
        void onViewClick(String gameName, String openTime, String closeTime, String week);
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
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getCurrentlanguage());
        holder.TextResult.setText(data.getResult());
        holder.Texttime1.setText(data.getTime1());
        holder.Texttime2.setText(data.getTime2());

        // Running only while the market is on and now lies strictly between its open and close
        // times, as in GReferal's rows.
        boolean running = false;
        try {
            // A status of "0" skips the time check, so running stays false.
            if (!"0".equals(data.getMarket_status())) {
                SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                Date open_time = parser.parse(data.getOpen_time());
                Date close_time = parser.parse(data.getClose_time());
                Calendar cal = Calendar.getInstance();
                // Now is rebuilt as an H:m string and parsed like the stored times, so all three
                // compare by time of day alone; 9:05 becomes "9:5", which still parses as 09:05.
                Date current_time = parser.parse(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
                // Both ends are exclusive: with open 10:00 and close 12:00, 10:00 and 12:00 count
                // as closed and 10:01 as running. A close earlier than the open, as in 22:00 to
                // 02:00, never runs.
                running = current_time.after(open_time) && current_time.before(close_time);
                holder.TextStatus.setText(running ? R.string.market_running_now : R.string.betting_closed);
            } else {
                holder.TextStatus.setText("Market Off");
            }
        } catch (Exception e) {
            // A time that won't parse lands here with running still false, so the row gets the
            // closed colour and icon.
            e.printStackTrace();
        }
        holder.TextStatus.setTextColor(Color.parseColor(running ? "#4CAF50" : "#BD2014"));
        holder.plays.setImageResource(running ? R.drawable.playicon : R.drawable.wrongicon);

        holder.TextChart.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClick(data.getGame_name(), data.getOpen_time(), data.getClose_time(), data.getWeek());
            }
        });

        // The flag is fixed at bind time and isn't rechecked when the user taps later.
        final boolean finalRunning = running;
        holder.plays.setOnClickListener(v -> {
            if (!finalRunning) {
                if (mListener != null) {
                    mListener.onViewClick(data.getGame_name(), data.getOpen_time(), "2", data.getWeek());
                }
            } else if ("0".equals(account)) {
                Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                intent.putExtra("gamename", data.getGame_name());
                intent.putExtra("opentime", data.getOpen_time());
                intent.putExtra("closetime", data.getClose_time());
                intent.putExtra("para", "0");
                // NEW_TASK lets the start succeed when mCtx isn't an activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextName, TextResult, Texttime1, Texttime2, TextStatus;
        ImageView TextChart, plays;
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
