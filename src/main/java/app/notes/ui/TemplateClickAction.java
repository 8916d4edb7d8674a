/*
 * Click action that reports a CustomTemplate to a callback, passing exactly one argument per
 * invoke. Kind 0 passes only the template's id string, and any other kind passes the whole
 * template object.
 */
package app.notes.ui;

import com.calrotix.app.domain.model.CustomTemplate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TemplateClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final CustomTemplate template;
    
    public TemplateClickAction(Function1 onClick, CustomTemplate template, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.template = template;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                {
                    // For kind 0, onClick must accept a String; otherwise it receives a
                    // CustomTemplate. Its result is ignored in both cases.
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
