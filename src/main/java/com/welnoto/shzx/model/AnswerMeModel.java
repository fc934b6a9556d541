/*
 * Holds the answers given to the user's questions: each AnswerMe pairs its author, time and answer
 * text with a Delivery that carries only the text of the question answered.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zx/answerMe: the answers others gave to the user's questions.
 */
public class AnswerMeModel extends Model {

    private List<AnswerMe> data;

    public List<AnswerMe> getData() {
        return data;
    }

    public static class AnswerMe implements Serializable {
        /**
         * Reuses the question-detail Evaler type, so an author has the same id, image and nickname
         * fields in both answers.
         */
        private AnswerDetailModel.Evaler evaler;
        private String created_at;
        private String eval;
        private Delivery delivery;

        public AnswerDetailModel.Evaler getEvaler() {
            return evaler;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEval() {
            return eval;
        }

        public Delivery getDelivery() {
            return delivery;
        }
    }

    /** The question that was answered. */
    public static class Delivery implements Serializable {
        private String question;

        public String getQuestion() {
            return question;
        }
    }
}
