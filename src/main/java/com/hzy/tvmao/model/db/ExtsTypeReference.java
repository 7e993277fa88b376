/*
 * Fastjson type token for remote-level extras, decoded as HashMap<Integer, String>.
 */
package com.hzy.tvmao.model.db;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

class ExtsTypeReference extends TypeReference<HashMap<Integer, String>> {
	ExtsTypeReference(){
	}
}
