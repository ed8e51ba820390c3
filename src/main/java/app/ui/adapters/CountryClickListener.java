/*
 * Click handler for one country row: it keeps the adapter, the row's holder and the bound
 * position, and on click passes them, with the country at that position, to the adapter's
 * listener.
 */
package app.ui.adapters;

import android.view.View;

public class CountryClickListener implements View.OnClickListener
    {

        public final CountryListAdapter listAdapter;

        public final int position;

        public final CountryListAdapter.CountryViewHolder holder;
        
        public CountryClickListener(CountryListAdapter listAdapter, CountryListAdapter.CountryViewHolder holder, int position) {
            this.listAdapter = listAdapter;
            this.holder = holder;
            this.position = position;
        }
        
        @Override
        public void onClick(View view) {
            // The country is read from the adapter's current list at click time, so the position
            // must still be in range, and listener must be set.
            listAdapter.listener.onItemSelected(holder, listAdapter.countries.get(position), position);
        }
    }
