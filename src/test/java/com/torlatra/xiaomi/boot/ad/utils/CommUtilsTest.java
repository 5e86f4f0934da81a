/*
 * Two back-to-back calls: the first passes and the second is rejected. The timestamp is static, so
 * this relies on no other call in the same JVM within the last second.
 */
package com.torlatra.xiaomi.boot.ad.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommUtilsTest {
    @Test
    public void secondCallWithinIntervalIsNotValid() {
        assertTrue(CommUtils.isClickValid());
        assertFalse(CommUtils.isClickValid());
    }
}
