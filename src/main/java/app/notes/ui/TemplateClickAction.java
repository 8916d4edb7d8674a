package app.notes.ui;

import com.calrotix.app.domain.model.CustomTemplate;
import functions.ActionCallback2;
import functions.ValueCallback;
import lang.Unit;

public final class TemplateClickAction implements ActionCallback2 {
    public final int kind;
    public final ValueCallback onClick;
    public final CustomTemplate template;
    
    public TemplateClickAction(ValueCallback onClick, CustomTemplate template, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.template = template;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        // Kind 0 passes the template's id and any other kind passes the whole template, so onClick
        // must accept the matching type.
        switch (kind) {
            case 0:
                {
                    String id = template.getId();
                    onClick.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onClick.invoke(template);
                    return Unit.INSTANCE;
                }
        }
    }
}
