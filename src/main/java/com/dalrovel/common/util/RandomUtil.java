/*
 * Static helpers over one shared java.util.Random.
 */
package com.dalrovel.common.util;

import java.util.Random;

public final class RandomUtil {
    
    private static Random random = new Random();
    
    public static int nextBit() {
        // For a negative int, % 2 gives -1, so abs maps every result to 0 or 1.
        return Math.abs(random.nextInt() % 2);
    }
    
    public static int nextInt() {
        return random.nextInt();
    }
    
}
