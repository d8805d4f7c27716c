/*
 * Lists RegionCountryCode entries for the country picker and narrows them by a search keyword. The
 * full list is fixed in allCountries at construction. CountryFilter builds a matching sublist, and
 * publishResults swaps it in as the displayed list through setCountries, which refreshes the view.
 * Rows are inflated once and reused through a CountryViewHolder stored as each row's tag.
 */
package com.solsalia.phinonic.ui.signup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.RegionCountryCode;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter implements Filterable {

    /**
     * A single filter per adapter, shared by every search.
     */
    CountryFilter filter = new CountryFilter();

    LayoutInflater inflater;
    /**
     * The currently displayed list; positions in getItem and getView refer to it, not to
     * allCountries.
     */
    List<RegionCountryCode> countries;
    private final List<RegionCountryCode> allCountries;

    public CountryListAdapter(Context context, List<RegionCountryCode> countries) {
        this.inflater = LayoutInflater.from(context);
        this.countries = countries;
        // Both fields start as the same list; only countries is replaced later.
        this.allCountries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever filtering changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CountryViewHolder viewHolder;

        if( convertView == null ){
            convertView = inflater.inflate(R.layout.item_region_country_code, null);
            viewHolder = new CountryViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (CountryViewHolder) convertView.getTag();
        }

        viewHolder.bind(countries.get(position));

        return convertView;
    }

    public List<RegionCountryCode> getAllCountries() {
        return allCountries;
    }

    public void setCountries(List<RegionCountryCode> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class CountryViewHolder{

        TextView nameView;
        TextView codeView;

        public CountryViewHolder(View view) {
            nameView = view.findViewById(R.id.country_name);
            codeView = view.findViewById(R.id.country_code);
        }

        public void bind(RegionCountryCode country) {
            nameView.setText(country.getCountryName());
            codeView.setText(country.getCountryCode());
        }
    }

    public class CountryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both sides makes matching case-insensitive; for example, keyword chi
            // matches China and keyword 86 matches the code +86.
            String keyword = constraint.toString().trim().toLowerCase();
            FilterResults results = new Filter.FilterResults();

            List<RegionCountryCode> allCountries = getAllCountries();
            final List<RegionCountryCode> nlist = new ArrayList<>(allCountries.size());

            // An empty keyword after trimming yields the full list rather than an empty one.
            if (!TextUtils.isEmpty(keyword)) {
                for (RegionCountryCode country : allCountries) {

                    String countryName = country.getCountryName();
                    countryName = countryName == null ? "" : countryName.toLowerCase();

                    String countryCode = country.getCountryCode();
                    countryCode = countryCode == null ? "" : countryCode.toLowerCase();

                    if (countryCode.contains(keyword) || countryName.contains(keyword)) {
                        nlist.add(country);
                    }
                }

                results.count = nlist.size();
                results.values = nlist;
            } else {
                results.count = allCountries.size();
                results.values = allCountries;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches of performFiltering store a List in values, so this cast holds.
            CountryListAdapter.this.setCountries((List) results.values);
        }
    }
}
