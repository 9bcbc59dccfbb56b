/*
 * Displays download progress as a bar, a size text and a percentage. setTotalSize picks KB or MB
 * units from the total, and both sizes are stored already divided by that unit; each
 * setDownloadedSize posts a message to a handler created in onCreate, which recomputes the ratio
 * and refreshes the three views. The handler exists only after onCreate, which show() triggers, so
 * the dialog must be shown before sizes are set.
 */
package britenex.buddha.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import java.text.DecimalFormat;

public class DownLoadProgressDialog extends AlertDialog {

    public static final int BYTES_PER_MB = 1048576;
    public static final int BYTES_PER_KB = 1024;
    double totalSize, downloadedSize;
    /**
     * Bytes per display unit, chosen in setTotalSize; it also decides whether the size text shows
     * "k" or "M".
     */
    int unitDivisor = 1024;
    static final DecimalFormat sizeFormat = new DecimalFormat("###.##");
    ProgressBar progressBar;
    TextView sizeText;
    TextView percentText;
    int percent = 0;
    private Handler handler;

    public DownLoadProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(getContext());
        handler = new Handler() {
            // 更新下载进度显示
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // 得到当前下载比例
                double pr = downloadedSize / totalSize;
                progressBar.setProgress((int) (pr * 100));
                sizeText.setText(sizeFormat.format(downloadedSize)
                        + (unitDivisor == BYTES_PER_KB ? "k" : "M") + "/"
                        + sizeFormat.format(totalSize)
                        + (unitDivisor == BYTES_PER_KB ? "k" : "M"));
                percent = (int) (pr * 100);
                percentText.setText(percent + "%");
            }
        };
        View downloadDialog=View.inflate(getContext(),R.layout.layout_download_progress,null);
        progressBar = (ProgressBar) downloadDialog.findViewById(R.id.download_progress);
        sizeText = (TextView) downloadDialog.findViewById(R.id.download_progress_num);
        percentText = (TextView) downloadDialog.findViewById(R.id.download_progress_precent);
        // AlertDialog installs its custom view during super.onCreate, so setView has to come
        // before that call.
        setView(downloadDialog);
        updateProgress();
        super.onCreate(savedInstanceState);
    }

    private void updateProgress() {
        handler.sendEmptyMessage(0);
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double total) {
        // Totals above 1048576 bytes use MB: 5242880 bytes gives unitDivisor 1048576 and totalSize
        // 5.0, while 500000 bytes gives about 488.28 KB.
        unitDivisor = (total > BYTES_PER_MB) ? BYTES_PER_MB : BYTES_PER_KB;
        this.totalSize = total / unitDivisor;
    }

    public double getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * Divides by the unit chosen in setTotalSize, so call setTotalSize first, or the KB default is
     * used.
     */
    public void setDownloadedSize(double downloadedSize) {
        this.downloadedSize = downloadedSize / unitDivisor;
        updateProgress();
    }
}
