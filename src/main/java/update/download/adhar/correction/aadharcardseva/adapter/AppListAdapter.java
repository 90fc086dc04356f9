package update.download.adhar.correction.aadharcardseva.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.model.AppItem;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    View view;
    ArrayList<AppItem> items = new ArrayList<>();
    Context context;

    public AppListAdapter(Context context, ArrayList<AppItem> items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemView(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((AppViewHolder) holder,i);
    }

    public void bindItem(AppViewHolder holder,int pos)
    {
        holder.name.setText(items.get(pos).getTitle());
        Glide.with(context).load(items.get(pos).getIconUrl()).asBitmap().centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.logo);
    }

    public AppViewHolder createItemView(ViewGroup parent, int type)
    {
        view = inflater.inflate(R.layout.list_appstore_main, parent, false);
        return new AppViewHolder(view);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView logo;
        CardView card;

        public AppViewHolder(View v)
        {
            super(v);
            name = (TextView) v.findViewById(R.id.txtName);
            logo = (ImageView) v.findViewById(R.id.imgLogo);
            card = (CardView) v.findViewById(R.id.card_view);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(getAdapterPosition()).getPlayLink())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }
}
