package update.download.adhar.correction.aadharcardseva.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.model.AppItem;

public class AppGridAdapter extends BaseAdapter {

    private Activity activity;
    private static LayoutInflater inflater=null;
    ArrayList<AppItem> items=new ArrayList<>();
    int itemWidth;

    public AppGridAdapter(Activity a, ArrayList<AppItem> items)
    {
        activity=a;
        this.items=items;
        inflater= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        GridViewHolder holder;
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (view == null)
        {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_back, parent, false);
            // three items per row
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new GridViewHolder();

            holder.logo=(ImageView) view.findViewById(R.id.imgLogo);
            holder.name=(TextView) view.findViewById(R.id.txtName);

            view.setTag(holder);
        }
        else
            holder = (GridViewHolder) view.getTag();
        holder.name.setText(items.get(position).getTitle());
        Glide.with(activity).load(items.get(position).getIconUrl()).placeholder(R.mipmap.ic_launcher).into(holder.logo);
        System.gc();
        return view;
    }

    static class GridViewHolder {
        ImageView logo;
        TextView name;
    }
}
