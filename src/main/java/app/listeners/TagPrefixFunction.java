/*
 * Prefixes a string with a hash sign and works as a Kotlin one-argument function. Both kinds give
 * the same result, and the two static instances differ only in kind.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagPrefixFunction extends Lambda implements Function1 {
   public final int kind;


   public TagPrefixFunction(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object arg) {
      // The argument must be a String. For example, "abc" becomes "#abc", and null fails the check
      // below.
      String tag = (String) arg;
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(tag, "it");
            return "#".concat(tag);
         default:
            Intrinsics.checkNotNullParameter(tag, "it");
            return "#".concat(tag);
      }
   }
   
   public static final TagPrefixFunction hashPrefixer = new TagPrefixFunction(1,0);
   public static final TagPrefixFunction altHashPrefixer = new TagPrefixFunction(1,1);
   
}
