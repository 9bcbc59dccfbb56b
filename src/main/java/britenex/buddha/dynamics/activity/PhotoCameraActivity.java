package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.fragment.DynamicCameraFragment;
import britenex.buddha.dynamics.fragment.DynamicPhotoesFragment;
import britenex.buddha.entity.ThemeModel;

/**
 * Picking media for a dynamic: the device's photos and videos (DynamicPhotoesFragment, up to the
 * "publish_dynamic_photo_number" extra) or the camera (DynamicCameraFragment), switched by the two
 * tabs at the bottom. Started from the publish screen, whose selection the fragments extend by
 * event; with "is_from_dynamic_home" the camera opens a new publish screen with the capture (and
 * the "publish_dynamic_for_theme" theme) instead.
 */
public class PhotoCameraActivity extends BaseActivity {
    private DynamicPhotoesFragment photoesFragment;
    private DynamicCameraFragment cameraFragment;
    private TextView photoTab;
    private TextView cameraTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_camera);
        // Without extras the defaults apply: up to 9 photos, not from the dynamic home, and no
        // theme.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Both fragments are made once here, so switching tabs swaps these same instances in and
        // out of the container.
        photoesFragment = DynamicPhotoesFragment.newInstance(extras.getInt("publish_dynamic_photo_number", 9));
        cameraFragment = DynamicCameraFragment.newInstance(extras.getBoolean("is_from_dynamic_home", false),
                (ThemeModel) extras.getSerializable("publish_dynamic_for_theme"));
        photoTab = (TextView) findViewById(R.id.photo_camera_tab_photo);
        cameraTab = (TextView) findViewById(R.id.photo_camera_tab_camera);
        photoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        cameraTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        // The photos tab is shown first.
        showTab(true);
    }

    /**
     * true shows photos and false shows the camera; the selected state of the two tabs always
     * follows the fragment in the container.
     */
    private void showTab(boolean photos) {
        switchFragmentForReplace(R.id.photo_camera_container, photos ? photoesFragment : cameraFragment);
        photoTab.setSelected(photos);
        cameraTab.setSelected(!photos);
    }
}
