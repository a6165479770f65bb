package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.adapter.FragmentListAdapter;
import com.zenbetec.zfengche.R;
import app.util.DisplayUtils;

/**
 * 引导页欢迎页面
 *
 */
public class GuidePageActivity extends BaseActivity{

	private ViewPager pager;
	
	/** 欢迎页图片列表*/
	private static int[] pageImages = new int[]{
		R.drawable.guide_page0, R.drawable.guide_page1, R.drawable.guide_page2, 
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_page);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initViews() {
		pager = (ViewPager) findViewById(R.id.guide_page_pager_image);
    	DisplayUtils.dipToPx(activity, 8);
    	
    	FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
    	// One fragment per guide image. The index travels in the arguments Bundle, which the
    	// framework restores, so a recreated fragment still knows its page.
    	for (int i = 0; i < pageImages.length; i++) {
    		GuidePageFragment fragment = new GuidePageFragment(); 
    		Bundle args = new Bundle();
    		args.putInt("position", i);
    		fragment.setArguments(args);
    		adapter.addFragment(fragment);
		}
    	pager.setAdapter(adapter);
	}
	
	public static class GuidePageFragment extends Fragment {

		/**
		 * An empty public constructor is required because the FragmentManager re-instantiates
		 * fragments by reflection on restore.
		 */
		public GuidePageFragment() {
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			int position = getArguments().getInt("position");
			
			RelativeLayout layout = new RelativeLayout(getActivity());
			layout.setBackgroundResource(pageImages[position]);
			// Only the last page gets the overlay image and the entry button.
			if(position == pageImages.length - 1){
				ImageView iv = new ImageView(getActivity());
				iv.setImageResource(R.drawable.leading_page_last);
				layout.addView(iv);
				// getLayoutParams is non-null only because addView has already assigned
				// RelativeLayout's default params. Reading it before addView would give null.
				RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams)iv.getLayoutParams();
				ivLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// The margin scales with screen width at 393/1080. A 1080px screen gives 393px,
				// and 720px gives 262px. Multiplying before the integer division keeps the result
				// from collapsing to 0.
				ivLayoutParams.topMargin = DisplayUtils.getScreenWidth(getActivity()) * 393/1080;
				
				Button button = new Button(getActivity());
				layout.addView(button);
				RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams)button.getLayoutParams();
				buttonLayoutParams.bottomMargin = DisplayUtils.dipToPx(getActivity(), 90);
				buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
				button.setBackgroundResource(R.drawable.loading_page_btn_icon);
				button.setText("立即体验");
				button.setOnClickListener(new GuidePageButtonListener(this));
			}
			return layout;
		}
	}
}
