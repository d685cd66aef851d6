/*
 * Keeps a bounded window of recent integers, drops the largest and smallest value whenever five
 * are held, and averages what remains with integer division.
 */
package com.milavel.utils;

import java.util.LinkedList;

public class CustomList {
    private LinkedList<Integer> list;
    private int maxSize;

    public CustomList(int maxSize) {
        list = new LinkedList<>();
        this.maxSize = maxSize;
    }

    public void add(int num) {
        if (list.size() >= maxSize) {
            // The oldest value is evicted first; a maxSize of 0 would call removeFirst on an empty
            // list and throw NoSuchElementException.
            list.removeFirst();
        }
        list.addLast(num);
        if (list.size() >= 5) {
            // 移除最大值和最小值
            list.remove((Integer) getMax());
            list.remove((Integer) getMin());
        }
    }

    public int calculateAverage() {
        int sum = 0;
        for (int num : list) {
            sum += num;
        }
        if(list.size() < 5){
            // An empty list divides by zero and throws ArithmeticException.
            return sum / list.size();
        }
        return sum / (list.size() - 2);
    }

    private int getMax() {
        int max = Integer.MIN_VALUE;
        for (int num : list) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    private int getMin() {
        int min = Integer.MAX_VALUE;
        for (int num : list) {
            if (num < min) {
                min = num;
            }
        }
        return min;
    }
}
