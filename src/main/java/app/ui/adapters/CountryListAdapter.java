/*
 * Binds a list of Country entries to RecyclerView rows. Each row shows the name, a flag image
 * loaded through Glide, a label and one of two wifi icons, styled by whether the country is
 * selected and whether connectedMode is on. Every bind sets a CountryClickListener on the row,
 * which reports the holder, country and position to the CountrySelectListener stored in listener.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilor.unblock.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.ui.data.model.Country;

import java.util.List;
import java.util.Objects;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {
    /**
     * Held by reference, not copied; binds and the item count read it directly, so after changing
     * it the caller must notify the adapter for the rows to match.
     */
    public List<Country> countries;
    public Activity activity;
    /**
     * Set from outside after construction; the click handler calls it with no null check, so a
     * click before it is set throws.
     */
    public CountrySelectListener listener;
    /**
     * When true, the selected country is styled as connected and the other rows as connectable;
     * when false, all rows use the plain location style. A change shows only after rows are
     * rebound.
     */
    public boolean connectedMode=false;
    /**
     * Receives row clicks; position is the index captured when the row was last bound.
     */
    public interface CountrySelectListener {
        public void onItemSelected(CountryViewHolder view, Country selectedCountry, int position);
    }
    /**
     * Caches the row's child views once per inflated row; a view id missing from row_country
     * leaves its field null, and the bind that uses it throws.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView countryName;
        public ImageView flagImage;
        public TextView selectLabel;
        public ImageView connectIcon;
        public ImageView noConnectIcon;
        public LinearLayout itemLayout;

        public CountryViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.lblCountryItem);
            selectLabel = itemView.findViewById(R.id.lblSelectLocation);
            flagImage = itemView.findViewById(R.id.imgFlag);
            noConnectIcon = itemView.findViewById(R.id.wifiNoConnect);
            connectIcon = itemView.findViewById(R.id.wifiConnect);
            itemLayout = itemView.findViewById(R.id.relItem);
        }

    }
    public CountryListAdapter(Activity activity, List<Country> countries) {
        this.activity = activity;
        this.countries = countries;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }
    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params come from it.
        CountryViewHolder holder = new CountryViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.row_country, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {
        try {
            holder.countryName.setText(countries.get(position).name);
            // A flag of exactly "---" selects the bundled best-location drawable; any other value
            // is handed to Glide as the image to load.
            if ("---".equals(countries.get(position).flag)) {

                // loading using glide
                // Precondition check on the activity before starting an image load, with the
                // message used on failure.
                Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                // The request manager is taken for the activity, so the load follows its
                // lifecycle, and into() replaces any earlier load into this recycled ImageView.
                Glide.get(activity).getRequestManagerRetriever().get(activity).load(R.drawable.ic_best_location).into(holder.flagImage);

            } else {
                Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                String flagUrl = countries.get(position).flag;
                RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
                requestManager.as(Drawable.class).load(flagUrl).into(holder.flagImage);
            }
            // Both branches use the same yellow and differ only in text; in connected mode the
            // code below can override both.
            if (countries.get(position).selected == true) {
                holder.selectLabel.setText("Selected");
                holder.selectLabel.setTextColor(activity.getResources().getColor(R.color.yellow));
            } else {
                holder.selectLabel.setText("Connect");
                holder.selectLabel.setTextColor(activity.getResources().getColor(R.color.yellow));
            }

            // Every branch sets the background, the name colour, the label colour and both icon
            // visibilities, so a recycled holder does not keep the styling of the row it showed
            // before.
            if(connectedMode==true)
            {
                    if(countries.get(position).selected)
                    {
                        // connected contry
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_item_country_connect);
                        holder.countryName.setTextColor(activity.getResources().getColor(android.R.color.black));
                        holder.selectLabel.setText("Connected");
                        holder.selectLabel.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));

                        holder.noConnectIcon.setVisibility(View.GONE);
                        holder.connectIcon.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_item_connect_location);
                        holder.countryName.setTextColor(activity.getResources().getColor(android.R.color.black));
                        holder.selectLabel.setTextColor(activity.getResources().getColor(android.R.color.black));

                        holder.noConnectIcon.setVisibility(View.VISIBLE);
                        holder.connectIcon.setVisibility(View.GONE);
                    }
            }
            else
            {
                holder.itemLayout.setBackgroundResource(R.drawable.bg_item_location);
                holder.countryName.setTextColor(activity.getResources().getColor(android.R.color.white));
                holder.selectLabel.setTextColor(activity.getResources().getColor(R.color.yellow));

                holder.noConnectIcon.setVisibility(View.VISIBLE);
                holder.connectIcon.setVisibility(View.GONE);
            }

            // A new listener is made on each bind and captures this position; the click then reads
            // countries at that index, so it matches only while rows are rebound after list
            // changes.
            holder.itemLayout.setOnClickListener(new CountryClickListener(this,holder,position));
        }
        catch (Exception ex)
        {
            // Any failure while binding is printed and swallowed, so the row can keep content or a
            // click listener from its previous binding.
            ex.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list throws here, since the constructor stores whatever it is given.
        return this.countries.size();
    }
}
