/*
 * Shared constants for the band link: the intent that asks for the M4 bin file to be sent, the
 * standard notification descriptor, and the UART service with its RX write and TX read
 * characteristics.
 */
package com.kk.sport.services;

import android.content.Intent;

import java.util.UUID;

public interface BleConstants {
	Intent sendM4BinIntent = new Intent("action_send_m4_bin_file");

	/**
	 * 通知订阅描述符 uuid
	 */
	UUID clientConfigUuid = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * 蓝牙service uuid
	 */
	UUID uartServiceUuid = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

	/**
	 * 数据写入的UUID：
	 */
	UUID rxCharacteristicUuid = UUID
			.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

	/**
	 * 数据读取的UUID：
	 */
	UUID txCharacteristicUuid = UUID
			.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
}
