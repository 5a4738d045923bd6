package com.obdera.dlconfig.content;

import android.content.Intent;

import java.io.Serializable;

/**
 * 可序列化的Intent
 */
public class SerializableIntent extends Intent implements Serializable {

}
