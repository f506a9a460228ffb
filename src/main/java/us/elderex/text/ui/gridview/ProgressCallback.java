package us.elderex.text.ui.gridview;

public final class ProgressCallback implements s7.a_2 {
    public final ImageGridFragment.ItemHolder holder;

    public ProgressCallback(ImageGridFragment.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(int current, int total) {
        // Scales the loaded amount to 0–100; 512 of 2048 gives 25.
        holder.progress.setProgress(Math.round(100.0f * current / total));
    }
}
