package com.obdera.dlnet;

/**
 * 占位
 */
class Placeholder {
}
