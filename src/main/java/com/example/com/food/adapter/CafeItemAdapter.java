/*
 * Binds a list of goods to rows of a caller-chosen layout. Each row shows the name, the English
 * name, the price or the special price with the original, a badge, and the first picture, loaded
 * through Universal Image Loader. Rows are reused through a holder stored as the view's tag; the
 * holder is filled on inflate and read back on reuse. getItem returns null, so callers look items
 * up by position in their own list.
 */
package com.example.com.food.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.com.food.Utils.CutString;
import com.example.com.food.Utils.ImageLoaderFactory;
import com.example.com.food.Utils.ScreenUtils;
import com.example.com.food.Utils.os.SysOSInfo;
import com.example.com.food.type.GoodsList;
import com.example.com.food.type.PictureContent;
import com.example.com.food.waimai.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 餐品列表适配器
 * 
 */
public class CafeItemAdapter  extends BaseAdapter {
	private Context context;
	private ArrayList<GoodsList> goodsList;
	private int layoutId;
	protected ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	/**
	 * The display options show the stub drawable while an image loads and for an empty uri, and
	 * they cache images in memory and on disk; the loader comes from the shared factory.
	 */
	public CafeItemAdapter(Context context,int layoutId,ArrayList<GoodsList> goodsList){
		this.goodsList = goodsList;
		this.context = context;
		this.layoutId = layoutId;
		SysOSInfo.getInstance().getScreenWidth();
		int w = ScreenUtils.dip2px(180, context);
		int h = w/7 * 4;
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_cafe_stub).showImageForEmptyUri(R.drawable.ic_cafe_stub).cacheInMemory().cacheOnDisc().build();
		imageLoader = ImageLoaderFactory.getImageLoader(this.context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return goodsList!=null ? goodsList.size():0;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Rows are recycled, so the badge, the tag, the English name, the price views and the picture
	 * are reset on every call before this item's values are applied.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// getView is only asked for positions below getCount, which is 0 for a null list, so
		// goodsList is non-null here.
		GoodsList goods = goodsList.get(position);
		CafeItemHolder holder = null;
		if (convertView == null) {
			holder = new CafeItemHolder();
			convertView = inflater.inflate(layoutId,null);
			holder.badge = (ImageView) convertView.findViewById(R.id.cafeItem_badge);
			holder.image = (ImageView) convertView.findViewById(R.id.cafeItem_image);
			holder.name = (TextView) convertView.findViewById(R.id.cafeItem_name);
			holder.engName = (TextView) convertView.findViewById(R.id.cafeItem_eng_name);
			holder.price = (TextView) convertView.findViewById(R.id.cafeItem_price);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.cafeItem_originla_price);
			holder.tag = (ImageView) convertView.findViewById(R.id.cafeItem_type);
			holder.priceLayout = (FrameLayout) convertView.findViewById(R.id.cafeItem_price_layout);
			convertView.setTag(holder);
		} else {
			holder = (CafeItemHolder) convertView.getTag();
		}
		
		holder.badge.setVisibility(View.GONE);
		holder.name.setText(goods.name);
		holder.engName.setText(goods.eng_name);
		holder.engName.setVisibility(View.VISIBLE);
		holder.tag.setVisibility(View.GONE);
		
		// A special price of zero or less means there is none, so only price is shown. With
		// special_price 10 and price 12, 10 is passed as the shown price and 12 as the original.
		if(goods.special_price<=0)
		{
			holder.price.setText("￥"+CutString.getPriceString(goods.price));
			holder.originalPrice.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.GONE);
		}
		else
		{
			holder.price.setText("￥"+CutString.getPriceString(goods.special_price));
			holder.originalPrice.setText("￥"+CutString.getPriceString(goods.price));
			holder.originalPrice.setVisibility(View.VISIBLE);
			holder.priceLayout.setVisibility(View.VISIBLE);
		}
		
		
		// A limited-time offer takes the badge over a recommendation. Flags are compared with the
		// string "1", so a null flag counts as unset. With neither flag, the badge stays hidden
		// from the reset above.
		if("1".equals(goods.is_special_offer))
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(R.drawable.ic_badge_time_limit);
		}
		else if("1".equals(goods.is_recommend))
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(R.drawable.ic_badge_fittest);
		}
		
		
		
		PictureContent picture = null;
		// Only the first picture is used; a null or empty list leaves picture null.
		if(goods.pictures!=null && goods.pictures.size() > 0)
		{
			picture = goods.pictures.get(0);
		}
		
		
		
		// The picture is loaded by full_url only when url_prefix and id are both set; the listener
		// is given this adapter.
		if(picture!=null && picture.url_prefix!=null && picture.id!=null)
		{
			String url = picture.full_url;
			imageLoader.displayImage(url, holder.image, displayOptions, new CafeImageLoadListener(this));
		}
		else
		{
			// An empty uri stops the row's earlier load and shows the stub picture.
			imageLoader.displayImage(null, holder.image, displayOptions);
		}
		
		return convertView;
	}

}
