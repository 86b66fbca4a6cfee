/*
 * Binds MovieProduct items from the base adapter's data list into rows inflated from
 * item_live_product, and forwards a row tap to the OnProductClickListener given to the
 * constructor. Each bind attaches a new ProductClickListener that carries the bound product, so a
 * tap reports the product from that row's latest bind.
 */
package com.belrafen.cinema.pad.activity.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.product.MovieProduct;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import org.jetbrains.annotations.NotNull;

public class GoodListAdapter extends ListBaseAdapter<MovieProduct> {
    /**
     * Receives the product of the tapped row; the adapter keeps it in listener, which
     * ProductClickListener reads on each click, so it may be null.
     */
    interface OnProductClickListener{
        void onProductClick(MovieProduct product);
    }

    OnProductClickListener listener;

    public GoodListAdapter(OnProductClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions the base adapter rejects are left untouched, so the holder keeps whatever it
        // showed before.
        if (!isPositionValid(i)) {
            return;
        }
        MovieProduct product = getDataList().get(i);
        ProductViewHolder holder = (ProductViewHolder)viewHolder;
        holder.nameText.setText(product.getSku_name());
        holder.descText.setText(product.getSub_title());

        // The image is requested square, with the picture view's current width used for both
        // sides.
        int size = holder.picView.getWidth();

        // sku_type 0 shows sku_price after a fixed text label; every other type shows price_cent
        // as stored, after the ¥ sign and without scaling.
        if(product.getSku_type() == 0){
            holder.priceText.setText("南瓜籽：" + product.getSku_price());
        } else{
            holder.priceText.setText("\u00a5" + product.getPrice_cent());
        }


        String url = AppUtil.getHandleWHUrl(product.getSku_img(), size,size);

        Glide.with(holder.itemView.getContext()).load(url).into(holder.picView);

        holder.itemView.setOnClickListener(new ProductClickListener(
                this,
                product
        ));
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //创建view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_product, viewGroup, false);
        return new ProductViewHolder(view);
    }

    /**
     * Looks up the five row views once per inflated row, so binding only sets their content.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder{
        public ProductViewHolder(View itemView) {
            super(itemView);
            picView = getView(R.id.item_live_product_img_pic);
            nameText = getView(R.id.item_live_product_tv_name);
            descText = getView(R.id.item_live_product_tv_desc);
            priceText = getView(R.id.item_live_product_tv_price);
            commentsText = getView(R.id.item_live_product_tv_comments);
        }

        ImageView picView;
        TextView nameText;
        TextView descText;
        TextView priceText;
        TextView commentsText;

        private <T extends View> T getView(int id){
            return itemView.findViewById(id);
        }
    }
}
