package com.zenvetec.sara777news;

public class activitypassbook extends Mainpassbook {
}
