// Stand-in for Icepick (frankiesardo/icepick): written for this project; only the members the app calls.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field saved and restored by the checked-in $$Icepick classes. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
