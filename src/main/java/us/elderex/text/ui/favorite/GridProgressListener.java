package us.elderex.text.ui.favorite;

import s7.a_2;

public final class GridProgressListener implements a_2 {

    public final ImageGridFragment.ItemViewHolder holder;

    public GridProgressListener(ImageGridFragment.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(int current, int total) {
        // Percent 0–100: 30 of 120 gives 25. With total 0 the result is NaN or infinity, which
        // round turns into 0 or Integer.MAX_VALUE.
        holder.progress.setProgress(Math.round(100.0F * (float)current / (float)total));
    }
}
