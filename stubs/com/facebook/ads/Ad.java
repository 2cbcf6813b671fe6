// Stand-in for the Audience Network SDK, which no registry here serves: answers on this machine.
package com.facebook.ads;

/** What the listeners receive: each ad below is one. */
public interface Ad {
}
