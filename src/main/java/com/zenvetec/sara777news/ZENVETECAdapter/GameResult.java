/*
 * Lists games as rows from chart_new, each showing the game's display name and two tappable views.
 * Both views open the same web screen for the tapped game. They differ only in the extra key that
 * carries the game name: "gamename" for the first and "gamenames" for the second. The list comes
 * in through the constructor or is replaced through set_list, which redraws every row.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.DashboardGame;
import com.zenvetec.sara777news.webactivity;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private api api;
    private GameResult.OnItemClickListener mListener;
    String ins;

    public GameResult(Context mCtx, List<DashboardGame> userList)
    {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public void set_list(List<DashboardGame> userList)
    {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener
    {
        void onViewClick(int position,String id,int status);
    }

    public void setOnItemClickListener(GameResult.OnItemClickListener listener)
    {
        mListener = listener;
    }

    @Override
    public GameResult.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);
        return new GameResult.UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(GameResult.UserViewHolder holder, int position)
    {
        DashboardGame data = userList.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.TextDate.setText(""+data.getCurrentlanguage());
        Log.d("GAME_NAME", "Position: " + position + " Name: " + data.getGame_name());

        // Listeners are reset on every bind, so a reused row opens its current game.
        holder.Textone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mCtx, webactivity.class);
                intent.putExtra("gamename", data.getGame_name());
                // NEW_TASK lets the launch work even when mCtx is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });

        // Same as the first link except for the extra key, "gamenames" instead of "gamename".
        holder.Texttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mCtx, webactivity.class);
                intent.putExtra("gamenames", data.getGame_name());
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

    /**
     * Finds the name view and the two link views once per holder.
     */
    class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextDate,Textone,Texttwo,Textthree;
        ImageView ImageViews;
        public UserViewHolder(View itemView,final GameResult.OnItemClickListener listner)
        {
            super(itemView);
            TextDate = itemView.findViewById(R.id.gamename);
            Textone = itemView.findViewById(R.id.jodis);
            Texttwo = itemView.findViewById(R.id.panels);

        }
    }
}
