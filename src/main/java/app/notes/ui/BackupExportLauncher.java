/*
 * Turns one host launcher into three no-argument actions chosen by kind, and each action sends a
 * different request through the launcher's launch. The request type differs per kind, so the
 * host must accept the input that matches the kind it was built with.
 */
package app.notes.ui;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackupExportLauncher implements Function0 {

    public final int kind;
    public final ActivityResultLauncher host;

    public BackupExportLauncher(ActivityResultLauncher host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 sends a PickMediaRequest limited to ImagesOnly.
                ImageOnly mediaType = ImageOnly.INSTANCE;
                ActivityResultLauncher launcher = host;
                PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(mediaType);
                launcher.launch(request);
                return Unit.INSTANCE;
            }
            case 1: {
                ActivityResultLauncher launcher = host;
                // Kind 1 sends a one-element array that holds the JSON MIME type.
                String[] mimeTypes = {"application/json"};
                launcher.launch(mimeTypes);
                return Unit.INSTANCE;
            }
            default: {
                ActivityResultLauncher launcher = host;
                // Any other kind sends the fixed file name app-backup.json.
                launcher.launch("app-backup.json");
                return Unit.INSTANCE;
            }
        }
    }
}
