/*
 * Declares an empty package-private class with no members.
 */
package com.umeng.socialize.cache;

class CacheStub {
}
