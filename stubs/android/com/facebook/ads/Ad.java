// Stand-in for Facebook's ad network SDK (not served here): an ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
