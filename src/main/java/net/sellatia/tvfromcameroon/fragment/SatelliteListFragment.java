/*
 * Shows favourite channel names in a plain list, adding or removing a name each time a channel's
 * favourite state is reported.
 */
package net.sellatia.tvfromcameroon.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import unnamed.Channel;

public class SatelliteListFragment extends ListFragment {
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
    }

    public void notifyFavorite(Channel channel, boolean favorite) {
        // When the fragment is detached, the report is dropped.
        if (getActivity() != null) {
            // Posting to the UI thread lets callers report from a background thread, while the
            // adapter itself only changes on the UI thread.
            getActivity().runOnUiThread(() -> {
                if (favorite) {
                    adapter.add(channel.getName());
                } else {
                    // ArrayAdapter.remove drops only the first equal name.
                    adapter.remove(channel.getName());
                }
            });
        }
    }
}
