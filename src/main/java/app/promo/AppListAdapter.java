/*
 * Binds a list of AppInfo entries to rows inflated from item_app_list, one row per list element.
 * Each bound row gets its icon and texts, plus an AppClickListener that carries this adapter and
 * the row position. A tap on the download view then reads the package name back from apps at that
 * position.
 */
package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbefen.playquiz.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<AppInfo> apps;
    /**
     * Keeps a reference to the passed list, so changes made to it later show up after a notify
     * call.
     */
    public AppListAdapter(Context context,ArrayList<AppInfo> lists){
        this.context = context;
        this.apps = lists;
    }
    @Override
    public int getItemCount() {
        return apps.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AppViewHolder.
        AppViewHolder hold= (AppViewHolder) holder;
        // Null entries are skipped without touching the row's views.
        if(apps.get(position)!=null){
            hold.appIcon.setBackgroundResource(apps.get(position).iconRes);
            hold.appName.setText(apps.get(position).title);
            // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
            hold.appName.setSelected(true);
            hold.appRate.setText(apps.get(position).rate);
            hold.appPaid.setText(apps.get(position).price);
            // A fresh listener per bind records the position this row is bound to now.
            AppClickListener listener = new AppClickListener(this,position);
            hold.appDownload.setOnClickListener(listener);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to false, the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_app_list, parent , false);
        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon ;
        public TextView appName ;
        public TextView appRate ;
        public TextView appPaid ;
        public TextView appDownload ;
        public AppViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.appicon);
            appName = itemView.findViewById(R.id.appname);
            appRate = itemView.findViewById(R.id.apprate);
            appPaid = itemView.findViewById(R.id.apppaid);
            appDownload = itemView.findViewById(R.id.appdownload);

        }
    }
}
