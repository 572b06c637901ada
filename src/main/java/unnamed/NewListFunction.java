/*
 * Function that returns a new, empty LinkedList on every call, shared through INSTANCE.
 */
package unnamed;

import java.util.LinkedList;
import java.util.function.Function;

public final class NewListFunction implements Function {
  public static final NewListFunction INSTANCE = new NewListFunction();

  @Override
  public final Object apply(Object obj) {
    // The argument is only cast, so an input that is not a String throws ClassCastException; its
    // value is otherwise ignored.
    String str = (String) obj;
    return new LinkedList();
  }
}
