/*
 * Shows each URL string as an ImageView sized from the screen width, loading the image with a
 * placeholder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import app.util.DisplayUtils;
import app.util.ImageLoader;

import com.zenbetec.zfengche.R;

import java.util.List;

public class ImageAdapter extends BaseListAdapter<String> {
	public ImageAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView itemView;

		if (convertView == null) {
			// The size is set only when the view is created. The width is the screen width less 66
			// dp, times 10/17, and the height keeps a 172:184 ratio; e.g. 1014 px left gives a
			// width of 596 and a height of 596*184/172 = 637.
			int width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils
					.dipToPx(getContext(), 66f)) * 10 / 17;
			int height = width * 184 / 172;

			itemView = new ImageView(getContext());
			itemView.setLayoutParams(new AbsListView.LayoutParams(width, height));
		} else {
			itemView = (ImageView) convertView;
		}

		ImageLoader.display(getItem(position), itemView,
				R.drawable.default_350x460);

		return itemView;
	}
}
