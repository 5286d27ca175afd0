/*
 * RecyclerView adapter that lists Address values and marks the first row differently from the
 * rest. It reports taps on a row and on a row's delete control to an optional listener. Clicked
 * views are mapped back to adapter positions through the RecyclerView passed to the constructor,
 * so that view must be the one this adapter is attached to. The list is supplied later by
 * setAddresses; until then the adapter shows no rows.
 */
package com.obsavo.doctor.activitys.qrcode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.qrcode.model.Address;

import java.util.List;

public class AddressesAdaptor extends RecyclerView.Adapter<AddressesAdaptor.ViewHolder> {
    private Context context;
    /**
     * Held only so the click listeners can turn a clicked view back into an adapter position.
     */
    private RecyclerView recyclerView;
    private List<Address> addresses;
    /**
     * Set only by the delete click listener; a tap on the row body leaves it unchanged.
     * getSelectedAddress therefore returns the address whose delete control was last tapped.
     */
    private Address selectedAddress = null;
    private AddressesAdaptorListener listener;

    public AddressesAdaptor(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * The caller's list reference is stored directly and every row is redrawn. A null list is
     * allowed and yields zero rows.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        this.notifyDataSetChanged();
    }

    public Address getSelectedAddress() {
        return this.selectedAddress;
    }

    public void setListener(AddressesAdaptorListener addressesAdaptorListener) {
        this.listener = addressesAdaptorListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated with no parent, so its XML layout params are not applied. The
        // explicit params below make it fill the RecyclerView's width and wrap its height.
        Object view = inflater.inflate(R.layout.qrcode_address_item, null, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((View) view).setLayoutParams(lp);

        ViewHolder viewHolder = new ViewHolder((View) view);
        // One shared listener instance per kind is attached. The position is resolved at click
        // time, so a recycled holder still reports the item it currently shows.
        viewHolder.itemView.setOnClickListener(cellClickListener);
        viewHolder.viewDelete.setOnClickListener(deleteClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Only position 0 shows the mark. INVISIBLE keeps the mark's space in every other row, so
        // the address text stays aligned.
        viewHolder.textViewAddressMark.setVisibility((position == 0) ? View.VISIBLE : View.INVISIBLE);
        Address address = addresses.get(position);
        viewHolder.textViewAddress.setText(address.getAddress());
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    public interface AddressesAdaptorListener {
        public void onAddressSelected(Address selectedAddress);
        public void onAddressDelete(Address deleteAddress);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewAddressMark;
        TextView textViewAddress;
        View viewDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewAddressMark = (TextView) itemView.findViewById(R.id.textViewAddressMark);
            textViewAddress = (TextView) itemView.findViewById(R.id.textViewAddress);
            viewDelete = (View) itemView.findViewById(R.id.viewDelete);
        }
    }

    private View.OnClickListener cellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION occurs while the view is being removed or laid out; such a click is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Address selected = addresses.get(position);
            if (listener != null) {
                listener.onAddressSelected(selected);
            }
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The delete control's grandparent is taken to be the row's root view. That holds only
            // while the delete view sits exactly two levels below the row root in the item layout.
            int position = recyclerView.getChildAdapterPosition((View) v.getParent().getParent());
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedAddress = addresses.get(position);
            // With no listener attached, selectedAddress is still updated.
            if (listener != null) {
                listener.onAddressDelete(selectedAddress);
            }
        }
    };
}
