// Stand-in for the Facebook Audience Network SDK, which no registry here serves.
package com.facebook.ads;

public interface Ad {
}
