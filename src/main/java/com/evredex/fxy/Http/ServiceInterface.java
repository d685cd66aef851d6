/*
 * Catalogues the named remote calls the app can make. Each constant pairs a model string with an
 * action string and also carries a language value and three more strings (version, desc, param)
 * that all start empty. Callers pick a constant and read its parts through the getters. Every
 * field can be replaced at runtime through the setters, and because each enum constant exists once
 * per process, any change made through a setter is seen by every later reader of that constant.
 */
package com.evredex.fxy.Http;

import com.evredex.fxy.views.MyApplication;

/**
 * Each constant is built by the private constructor below, in declaration order, when the enum
 * class is first initialized. Neither string alone tells entries apart: the same action appears
 * under more than one model, and one model holds many actions.
 */
public enum ServiceInterface {
	/**
	 * Constant names and stored strings are independent. Here neither the model nor the action
	 * matches the name switch_open, so code that looks an entry up by name must not assume the
	 * name equals getAction() or getModel().
	 */
	switch_open("index","lhkg",MyApplication.LANG_NAME,"","",""),
	open_kg("test","open_kg",MyApplication.LANG_NAME,"","",""),

	/**
	 * Every entry passes MyApplication.LANG_NAME third and empty strings for version, desc and
	 * param. Those three stay empty unless a setter is called on that constant.
	 */
	get_hard_version("Client","get_hard_version",MyApplication.LANG_NAME,"","",""),
	getnewversion("Client","getnewversion",MyApplication.LANG_NAME,"","",""),
	idcheckv2("idcheck", "idcheckv2",MyApplication.LANG_NAME,"","",""),
	get_common_setting("Client","get_common_setting",MyApplication.LANG_NAME,"","",""),
	get_consume_material_list("Client","get_consume_material_list",MyApplication.LANG_NAME,"","",""),
	get_banner_list("set", "get_banner_list",MyApplication.LANG_NAME,"","",""),
	goto_shop("set", "goto_shop",MyApplication.LANG_NAME,"","",""),
	hwlct("ct", "hwlct",MyApplication.LANG_NAME,"","",""),
	get_mileage_rank("mileage", "get_mileage_rank",MyApplication.LANG_NAME,"","",""),
	add_mileage("mileage", "add_mileage",MyApplication.LANG_NAME,"","",""),
	add_print_count("Material","add_print_count",MyApplication.LANG_NAME,"","",""),
	get_sts_info("set","get_sts_info",MyApplication.LANG_NAME,"","",""),
	add_feedback("set","add_feedback",MyApplication.LANG_NAME,"","",""),
	get_machine_list("set","get_machine_list",MyApplication.LANG_NAME,"","",""),
	common_pro("set","common_pro",MyApplication.LANG_NAME,"","",""),
	get_feedback_list("set","get_feedback_list",MyApplication.LANG_NAME,"","",""),
	get_sys_message("set","get_sys_message",MyApplication.LANG_NAME,"","",""),
	my_message_init("Member","my_message_init",MyApplication.LANG_NAME,"","",""),
	get_type_msg_list("Member","get_type_msg_list",MyApplication.LANG_NAME,"","",""),
	read_msg("Member","read_msg",MyApplication.LANG_NAME,"","",""),
	/**
	 * This shares the action "searchQuestions" with the searchQuestions constant further down;
	 * only the model ("ydct" here, "ps" there) differs between the two.
	 */
	ydct("ydct","searchQuestions",MyApplication.LANG_NAME,"","",""),
	sendCode("Member","send_code",MyApplication.LANG_NAME,"","",""),
	/**
	 * The action stored here is "oneLogin", not "login", so renaming this constant leaves what
	 * getAction() returns unchanged.
	 */
	login("mem","oneLogin",MyApplication.LANG_NAME,"","",""),
	memberDestory("memv2","memberDestory",MyApplication.LANG_NAME,"","",""),
	autologin("Member","member_login_new",MyApplication.LANG_NAME,"","",""),
	register("Member","member_register_new",MyApplication.LANG_NAME,"","",""),
	forget("Member","set_pwd",MyApplication.LANG_NAME,"","",""),
	change_msg("Member","change_msg",MyApplication.LANG_NAME,"","",""),
	save_member_lang("Member","save_member_lang",MyApplication.LANG_NAME,"","",""),
	collect_new_machine("set", "collect_new_machine",MyApplication.LANG_NAME,"","",""),
	searchQuestions("ps","searchQuestions",MyApplication.LANG_NAME,"","",""),
	ttf("Robot","ttf",MyApplication.LANG_NAME,"","",""),
	text("Robot","text",MyApplication.LANG_NAME,"","",""),
	theme("Robot","theme",MyApplication.LANG_NAME,"","",""),
	sticky("Robot","sticky",MyApplication.LANG_NAME,"","",""),
	emoticon("Robot","emoticon",MyApplication.LANG_NAME,"","",""),
	index("web", "index",MyApplication.LANG_NAME,"","",""),
	tag_add("web", "tag_add",MyApplication.LANG_NAME,"","",""),
	web_add("web", "web_add",MyApplication.LANG_NAME,"","",""),
	web_delete("web", "web_delete",MyApplication.LANG_NAME,"","",""),
	tag_delete("web", "tag_delete",MyApplication.LANG_NAME,"","",""),
	check_is_collect_by_group("Material","check_is_collect_by_group",MyApplication.LANG_NAME,"","",""),
	add_collect_group("Material","add_collect_group",MyApplication.LANG_NAME,"","",""),
	add_mc_image("Material","add_mc_image",MyApplication.LANG_NAME,"","",""),
	del_mc_image("Material","del_mc_image",MyApplication.LANG_NAME,"","",""),
	my_collect_list("Material","my_collect_list",MyApplication.LANG_NAME,"","",""),
	/**
	 * The model is written in lower case here, while most entries use "Material". The strings are
	 * stored exactly as given, with no case folding in this enum, so getModel() returns "material"
	 * for this entry and "Material" for those. The same split occurs with "member"/"Member",
	 * "Set"/"set" and "client"/"Client".
	 */
	comment("material","comment",MyApplication.LANG_NAME,"","",""),
	dz_material("Material", "dz_material",MyApplication.LANG_NAME,"","",""),
	add_read_count("Material", "add_read_count",MyApplication.LANG_NAME,"","",""),
	del_collect_group("Material", "del_collect_group",MyApplication.LANG_NAME,"","",""),
	change_collect_group("Material", "change_collect_group",MyApplication.LANG_NAME,"","",""),
	pub_material("Material", "pub_material",MyApplication.LANG_NAME,"","",""),
	batch_del_image("Material", "batch_del_image",MyApplication.LANG_NAME,"","",""),
	del_material_member("Material", "del_material_member",MyApplication.LANG_NAME,"","",""),
	check_is_collect_by_one("Material", "check_is_collect_by_one",MyApplication.LANG_NAME,"","",""),
    get_poetry_label("Hy", "get_poetry_label",MyApplication.LANG_NAME,"","",""),
    get_poetry_list("Hy", "get_poetry_list",MyApplication.LANG_NAME,"","",""),
    get_composition_list("Hy", "get_composition_list",MyApplication.LANG_NAME,"","",""),
	/**
	 * The constant name has an extra prefix, but the action is "get_material_list", the same as
	 * the get_material_list constant below. That one uses model "Material" and this one uses "Hy",
	 * so choosing the wrong constant gives the right action under the other model.
	 */
	hyget_material_list("Hy", "get_material_list",MyApplication.LANG_NAME,"","",""),
	get_idiom_list("Hy", "get_idiom_list",MyApplication.LANG_NAME,"","",""),
	comprehensive_seach("Hy", "comprehensive_seach",MyApplication.LANG_NAME,"","",""),
	get_material_type_list("Material","get_material_type_list",MyApplication.LANG_NAME,"","",""),
	get_material_list("Material","get_material_list",MyApplication.LANG_NAME,"","",""),
	get_material_detail("Material","get_material_detail",MyApplication.LANG_NAME,"","",""),
	get_comment_list("material","get_comment_list",MyApplication.LANG_NAME,"","",""),
	get_five_font_list("material","get_five_font_list",MyApplication.LANG_NAME,"","",""),
	get_daren_list("material","get_daren_list",MyApplication.LANG_NAME,"","",""),
	get_hot_search("Material","get_hot_search",MyApplication.LANG_NAME,"","",""),
	get_person_info("Material","get_person_info",MyApplication.LANG_NAME,"","",""),
	get_center_info("Member","get_center_info",MyApplication.LANG_NAME,"","",""),
	add_member_concern("concern","add_member_concern",MyApplication.LANG_NAME,"","",""),
	get_my_concernfans_list("concern","get_my_concernfans_list",MyApplication.LANG_NAME,"","",""),
	tipoff_material("Material","tipoff_material",MyApplication.LANG_NAME,"","",""),
	get_topic_subject_list("Topic","get_topic_subject_list",MyApplication.LANG_NAME,"","",""),
	get_subject_icon_list("Topic","get_subject_icon_list",MyApplication.LANG_NAME,"","",""),
	add_member_subject("Topic","add_member_subject",MyApplication.LANG_NAME,"","",""),
	delete_member_subject("Topic","delete_member_subject",MyApplication.LANG_NAME,"","",""),
	change_member_subject("Topic","change_member_subject",MyApplication.LANG_NAME,"","",""),
	add_wrong_subject("Topic","add_wrong_subject",MyApplication.LANG_NAME,"","",""),
	get_my_wrong_list("Topic","get_my_wrong_list",MyApplication.LANG_NAME,"","",""),
	delete_member_wrong("Topic","delete_member_wrong",MyApplication.LANG_NAME,"","",""),
	transfer_ct("Topic","transfer_ct",MyApplication.LANG_NAME,"","",""),
	change_wrong_subject("Topic","change_wrong_subject",MyApplication.LANG_NAME,"","",""),
	search_questions("Ct","search_questions",MyApplication.LANG_NAME,"","",""),
	/**
	 * This uses the same action as search_questions just above; the model ("aft" versus "Ct") is
	 * the only difference.
	 */
	aft_search_questions("aft","search_questions",MyApplication.LANG_NAME,"","",""),
	get_member_study("Yy","get_member_study",MyApplication.LANG_NAME,"","",""),
	member_day_study("Yy","member_day_study",MyApplication.LANG_NAME,"","",""),
	get_word_detail("Yy","get_word_detail",MyApplication.LANG_NAME,"","",""),
	get_translation_setting("Yy","get_translation_setting",MyApplication.LANG_NAME,"","",""),
	online_translation("Yy","online_translation",MyApplication.LANG_NAME,"","",""),
	get_search_list_by_word("Yy","get_search_list_by_word",MyApplication.LANG_NAME,"","",""),
	update_study_plan("Yy","update_study_plan",MyApplication.LANG_NAME,"","",""),
	get_member_word_book("Yy","get_member_word_book",MyApplication.LANG_NAME,"","",""),
	get_word_icon_list("Yy","get_word_icon_list",MyApplication.LANG_NAME,"","",""),
	add_member_word_study("Yy","add_member_word_study",MyApplication.LANG_NAME,"","",""),
	del_member_word_book("Yy","del_member_word_book",MyApplication.LANG_NAME,"","",""),
	add_word_to_book("Yy","add_word_to_book",MyApplication.LANG_NAME,"","",""),
	get_word_list("Yy","get_word_list",MyApplication.LANG_NAME,"","",""),
	get_study_list("Yy","get_study_list",MyApplication.LANG_NAME,"","",""),
	del_my_book_words("Yy","del_my_book_words",MyApplication.LANG_NAME,"","",""),
	continue_study("Yy","continue_study",MyApplication.LANG_NAME,"","",""),
	get_yy_composition("Yy","get_yy_composition",MyApplication.LANG_NAME,"","",""),
	get_base_info("Xk","get_base_info",MyApplication.LANG_NAME,"","",""),
	choose_chapter_init("Xk","choose_chapter_init",MyApplication.LANG_NAME,"","",""),
	choose_chapter("Xk","choose_chapter",MyApplication.LANG_NAME,"","",""),
	get_search_init("Xk","get_search_init",MyApplication.LANG_NAME,"","",""),
	get_zt_list("Xk","get_zt_list",MyApplication.LANG_NAME,"","",""),
	collect_question("Xk","collect_question",MyApplication.LANG_NAME,"","",""),
	del_question("Xk","del_question",MyApplication.LANG_NAME,"","",""),
	get_collect_search_init("Xk","get_collect_search_init",MyApplication.LANG_NAME,"","",""),
	my_question_collect_list("Xk","my_question_collect_list",MyApplication.LANG_NAME,"","",""),
	recommend_question("Xk","recommend_question",MyApplication.LANG_NAME,"","",""),
	get_print_search_init("Xk","get_print_search_init",MyApplication.LANG_NAME,"","",""),
	my_print_log("Xk","my_print_log",MyApplication.LANG_NAME,"","",""),
	del_print_log("Xk","del_print_log",MyApplication.LANG_NAME,"","",""),
	batch_add_print_log("Xk","batch_add_print_log",MyApplication.LANG_NAME,"","",""),
	get_formula_list("formula","get_formula_list",MyApplication.LANG_NAME,"","",""),
	get_formula_type_list("formula","get_formula_type_list",MyApplication.LANG_NAME,"","",""),
	get_formula_home_init("formula","get_formula_home_init",MyApplication.LANG_NAME,"","",""),
	get_score_init("member","get_score_init",MyApplication.LANG_NAME,"","",""),
	get_score("member","get_score",MyApplication.LANG_NAME,"","",""),
	get_member_score_list("member","get_member_score_list",MyApplication.LANG_NAME,"","",""),
	goto_score_mall("Set","goto_score_mall",MyApplication.LANG_NAME,"","",""),
	upload_voice("material","upload_voice",MyApplication.LANG_NAME,"","",""),
	bk_list("fh", "bk_list",MyApplication.LANG_NAME,"","",""),
	fh_list("fh", "fh_list",MyApplication.LANG_NAME,"","",""),
	get_paper_list("fh", "get_paper_list",MyApplication.LANG_NAME,"","",""),
	get_home_data("lable", "get_home_data",MyApplication.LANG_NAME,"","",""),
	get_all_labletype_list("lable", "get_all_labletype_list",MyApplication.LANG_NAME,"","",""),
	add_lable("lable", "add_lable",MyApplication.LANG_NAME,"","",""),
	get_list_by_thetype("lable", "get_list_by_thetype",MyApplication.LANG_NAME,"","",""),
	get_article_list("fh", "get_article_list",MyApplication.LANG_NAME,"","",""),
	get_yl_type("fh", "get_yl_type",MyApplication.LANG_NAME,"","",""),
	get_yl_list("lable", "get_yl_list",MyApplication.LANG_NAME,"","",""),
	get_my_collect_lable("lable", "get_my_collect_lable",MyApplication.LANG_NAME,"","",""),
	cancle_collect_lable("lable", "cancle_collect_lable",MyApplication.LANG_NAME,"","",""),
	collect_lable("lable", "collect_lable",MyApplication.LANG_NAME,"","",""),
	add_yl_lable("fh", "add_yl_lable",MyApplication.LANG_NAME,"","",""),
	af_list("fh", "af_list",MyApplication.LANG_NAME,"","",""),
	getFileList("af", "getFileList",MyApplication.LANG_NAME,"","",""),
	uploadMyFile("af", "uploadMyFile",MyApplication.LANG_NAME,"","",""),
	delMyFile("af", "delMyFile",MyApplication.LANG_NAME,"","",""),
	get_paper_list_new("fh", "get_paper_list_new",MyApplication.LANG_NAME,"","",""),
	getErase("ps", "getErase",MyApplication.LANG_NAME,"","",""),
	getPrintH5Url("client", "getPrintH5Url",MyApplication.LANG_NAME,"","",""),
	/**
	 * A trailing comma before the semicolon is legal in an enum constant list. Any new constant
	 * must follow the same six-argument shape: model, action, language, version, desc, param.
	 */
	bindDevice("mem", "bindDevice",MyApplication.LANG_NAME,"","",""),;

	/**
	 * None of these fields is final, which is what lets the setters below replace them after
	 * construction.
	 */
	private String model;
	private String action;
	/**
	 * Holds the value MyApplication.LANG_NAME had when this enum class was initialized. Strings
	 * are immutable and the reference is copied once, so a later reassignment of LANG_NAME does
	 * not reach this copy.
	 */
	private String lang;
	/**
	 * Starts as "" for every constant.
	 */
	private String version;
	private String desc;
	private String param;

	/**
	 * Returns the current value, which reflects any earlier setModel call on the same constant by
	 * any caller.
	 */
	public String getModel() {
		return model;
	}

	/**
	 * Changes the model for this constant across the whole process, not only for the caller. For
	 * example, after switch_open.setModel("x"), every later switch_open.getModel() returns "x"
	 * until it is set again.
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Returns the stored action string, which may differ from the constant's name (see login and
	 * sendCode).
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Stores the argument as given, with no null or empty check. Like setModel, it affects every
	 * user of this constant.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Returns "" for every constant until setVersion has been called on it.
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Replaces the shared version for this constant only; the other constants keep their own
	 * values.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns "" unless setDesc has changed it.
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Same shared-state rule as the other setters: the new description replaces the old one for
	 * every reader of this constant.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns "" unless setParam has stored something else.
	 */
	public String getParam() {
		return param;
	}

	/**
	 * Stores the argument unchecked on the shared constant, so a value set here stays for later
	 * callers until it is replaced.
	 */
	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * Enum constructors can only be called by the constant declarations above, once per constant.
	 * The arguments are positional, so swapping the first two strings in a declaration would
	 * silently exchange model and action.
	 */
	private ServiceInterface(String model, String action, String lang, String version, String desc, String param) {
		this.model = model;
		this.action = action;
		// This is the only assignment to lang shown here.
		this.lang = lang;
		this.version = version;
		this.desc = desc;
		this.param = param;
	}
}
