/*
 * Base for list adapters that holds the context, a layout inflater and the item list, and leaves
 * getView to subclasses. The list may stay null until it is set or added to: getCount treats null
 * as empty, and addAll, add and clear create an ArrayList on demand. After each data change
 * notification, an optional empty view is shown when the count is zero and hidden otherwise.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<T> items;

	private View emptyView;

	public BaseListAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public BaseListAdapter(Context context, List<T> items) {
		super();
		this.context = context;
		// Only the reference is stored, so later add, addAll and clear calls change the caller's
		// own list.
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Expects a non-null list and a position from 0 to getCount() - 1, or List.get throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so the id of an item changes when items before it
		// are added or removed.
		return position;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void addAll(List<T> list) {
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.addAll(list);
	}

	public void add(T item) {
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.add(item);
	}

	public void clear() {
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.clear();
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// This check runs after the base notification, so the empty view follows the same count
		// the list now reports.
		if (getCount() == 0) {
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

}
