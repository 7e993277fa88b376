/*
 * Fixes HashMap<Integer, String> as the fastjson target type for each key's extras.
 */
package com.hzy.tvmao.model.db;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

class KeyExtsTypeReference extends TypeReference<HashMap<Integer, String>> {
	KeyExtsTypeReference() {
	}
}
