package britenex.buddha.constant;

import android.content.Context;

import britenex.buddha.db.TalkModuleDao;
import britenex.buddha.entity.TalkModule;

/**
 * Names of the talk (circle) modules, from the modules stored locally.
 */
public class TalkModuleUtil {

    /** The name of the module with that id; "" when it is not stored. */
    public static String getModuleName(Context context, int moduleId) {
        // Reads every stored module on each call. The first module with the id wins. An empty
        // store gives the empty string.
        for (TalkModule module : new TalkModuleDao(context).getAllModules()) {
            if (module.getId() == moduleId) {
                return module.getName();
            }
        }
        return "";
    }
}
